// Android part of the Maven build: unpacks the AARs onto the class path, runs Debian's aapt over the
// app's and the libraries' resources, compiles the R classes apart from the sources and tells
// Robolectric where the resource apk is.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def out = new File(project.build.directory, 'aar')
out.mkdirs()

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def f = new File(dir, e.name)
            if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.bytes = z.getInputStream(e).bytes }
        }
    }
}

def extra = []
def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(out, "${a.groupId}.${a.artifactId}")
    if (!dir.exists()) unzip(a.file, dir)
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    a.artifactHandler = handler
    a.file = new File(dir, 'classes.jar')
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { lib ->
        def la = new DefaultArtifact(a.groupId, "${a.artifactId}-${lib.name - '.jar'}", a.version, a.scope, 'jar', null, jarHandler)
        la.file = lib
        extra << la
    }
    if (a.scope == 'test') return
    def res = new File(dir, 'res')
    if (res.directory) {
        // aapt v1 reads <item type="id"/>, not aapt2's <id/>
        res.eachDirMatch(~/values.*/) { v ->
            v.eachFileMatch(~/.*\.xml/) { f ->
                def text = f.text
                def fixed = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item name="$1" type="id"/>')
                if (fixed != text) f.text = fixed
            }
        }
        resDirs << res
    }
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.file && rtxt.length() > 0) {
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        packages << pkg
    }
}

def run = { List cmd ->
    def p = cmd.collect { it.toString() }.execute()
    def err = new StringBuffer()
    p.consumeProcessErrorStream(err)
    p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException("${cmd.join(' ')}\n${err}")
}

// framework-res.apk of Debian is API 29: core 1.12 asks for android:lStar (API 31)
def shim = new File(out, 'shim')
new File(shim, 'res/values').mkdirs()
new File(shim, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
new File(shim, 'res/values/public.xml').text = '<resources>\n  <public type="attr" name="lStar" id="0x01010647"/>\n  <attr name="lStar" format="float"/>\n</resources>\n'
run(['aapt', 'package', '-f', '-x', '-M', "$shim/AndroidManifest.xml", '-S', "$shim/res", '-F', "$shim/shim.apk"])

def rSrc = new File(out, 'r-src')
def rClasses = new File(out, 'r-classes')
[rSrc, rClasses].each { it.deleteDir(); it.mkdirs() }
def apk = new File(out, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', "$base/src/main/AndroidManifest.xml", '-S', "$base/src/main/res"]
resDirs.each { cmd += ['-S', it] }
def assets = new File(base, 'src/main/assets')
if (assets.directory) cmd += ['-A', assets]
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-I', "$shim/shim.apk"]
if (packages) cmd += ['--extra-packages', packages.unique().join(':')]
cmd += ['-J', rSrc, '-F', apk]
run(cmd)

def javac = javax.tools.ToolProvider.systemJavaCompiler
def rFiles = []
rSrc.eachFileRecurse { if (it.name == 'R.java') rFiles << it.path }
if (javac.run(null, null, null, *(['-nowarn', '--release', '8', '-d', rClasses.path] + rFiles)) != 0)
    throw new RuntimeException('javac of the R classes failed')
def rArtifact = new DefaultArtifact('com.bear.nonoe', 'r-classes', project.version, 'compile', 'jar', null, jarHandler)
rArtifact.file = rClasses
extra << rArtifact

project.resolvedArtifacts = new LinkedHashSet(project.artifacts + extra)
// the compile class path, for compiling a part by hand
new File(out, 'classpath.txt').text = project.artifacts.findAll { it.scope in ['compile', 'provided'] }*.file.join(File.pathSeparator)

def testClasses = new File(project.build.testOutputDirectory, 'com/android/tools')
testClasses.mkdirs()
new File(testClasses, 'test_config.properties').text = "android_resource_apk=${apk.absolutePath}\n"
