// View binding of res/layout/activity_servers.xml, written by hand with the members the Android
// Gradle plugin's view binder generates (a Gradle build would generate it, in Java). This one is
// Kotlin because javac (17) crashes on any Java file that uses RecyclerView in the same run as the
// project's androidx/recyclerview/R$dimen.java and R$styleable.java: RecyclerView.class names those
// two as nested classes of R, the sources declare them as top-level classes. Seen from Java it has
// the generated shape: public final fields, getRoot(), static inflate(..) and bind(View).
package com.bear.nonoe.and.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bear.nonoe.and.R

class ActivityServersBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val back: ImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val toolBar: LinearLayout,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityServersBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ActivityServersBinding {
            val root = inflater.inflate(R.layout.activity_servers, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityServersBinding {
            var id = R.id.back
            val back = ViewBindings.findChildViewById<ImageView>(rootView, id)
            if (back != null) {
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                if (recyclerView != null) {
                    id = R.id.toolBar
                    val toolBar = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                    if (toolBar != null) {
                        return ActivityServersBinding(rootView as LinearLayout, back, recyclerView, toolBar)
                    }
                }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }
}
