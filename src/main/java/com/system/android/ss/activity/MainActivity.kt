/*
 * Drives the home screen of a VPN client, where one button starts or stops a tunnel through
 * vpnCore, asking for system VPN consent first when needed. Three UI states (normal, connecting,
 * connected) swap images, status text, colours and animations, and vpnCore.stateListener,
 * installed in initViews, moves the screen between them as service states arrive, also logging
 * events and showing interstitial ads. setEnable disables the controls at once but re-enables them
 * only after a one-second delay, and a later disable cancels that pending re-enable. onResume
 * refreshes the selected server, the native ad and the floating icon, while the mode buttons
 * switch between OpenVPN and ShadowSocks by closing the current tunnel.
 */
package com.system.android.ss.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.VpnService
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.bear.nonoe.and.R
import com.bumptech.glide.Glide
import com.github.shadowsocks.bg.BaseService
import com.system.android.ss.FireBaseHelper
import com.system.android.ss.ad.AdCallback
import com.system.android.ss.ad.AdPositionControl
import com.system.android.ss.ad.RequestManagers
import com.system.android.ss.ad.inter
import com.system.android.ss.ad.native
import com.system.android.ss.ad.showResultIfNeed
import com.system.android.ss.ad.showsPerDay
import com.system.android.ss.base.BaseActivity
import com.bear.nonoe.and.databinding.ActivityMainBinding
import com.system.android.ss.getLevel
import com.system.android.ss.getTimeLevel
import com.system.android.ss.http.ApiServers
import com.system.android.ss.http.GetAdWinConfig
import com.system.android.ss.http.GetCountry
import com.system.android.ss.showToast
import com.system.android.ss.viewmodel.MainViewModel
import com.system.android.ss.vpn.VpnCore
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Never assigned in this class; changeNormal and changeConnected cancel whatever run it holds.
     */
    internal var progressAnimation: ValueAnimator? = null
    private var preAnimation: ValueAnimator? = null

    internal val viewModel: MainViewModel by ViewModelLazy(MainViewModel::class, ViewModelStoreProvider(this), DefaultViewModelFactoryProvider(this))
    /**
     * Stamped at the start of every connect attempt; on an OpenVPN Connected state getTimeLevel
     * turns the elapsed time into the open_time1 event value.
     */
    internal var startPingTimes = 0L
    /**
     * Set when Connected arrives and read by getLevel on Idle or Stopped; if no connection
     * happened since launch it is still 0.
     */
    private var startConnectedTime = 0L
    /**
     * Not assigned here; both ad failure callbacks show the result page only when it equals
     * showsPerDay.
     */
    internal var lastShowTimes = 0L

    /**
     * Created on first access, so the click handlers, both listeners and the state methods share
     * one instance.
     */
    val vpnCore by lazy(VpnCoreProvider)

    /**
     * Picks up the server choice from ServersActivity; only RESULT_OK starts connecting, any other
     * result leaves the screen untouched.
     */
    private val serversLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                startPingTimes = System.currentTimeMillis()
                changeConnecting()
                lifecycleScope.launch { ServersLauncherCoroutine(this@MainActivity)() }
            }
        }

    private val vpnPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a granted consent from the system VPN dialog starts a connect attempt; a
            // declined one leaves the state as it was.
            if (it.resultCode == RESULT_OK) {
                startPingTimes = System.currentTimeMillis()
                changeConnecting()
                lifecycleScope.launch { VpnPermissionCoroutine(this@MainActivity)() }
            }
        }

    /**
     * Idle look: controls come back after setEnable's one-second delay, both connect animations
     * stop and the speed labels reset to zero.
     */
    fun changeNormal() {
        setEnable(true)
        binding.topImageBg.setImageResource(R.mipmap.icon_vpn_normal)
        binding.vpnButton.setImageResource(R.mipmap.icon_vpn_normal_image)
        binding.vpnButtonBgImageView.setImageResource(R.mipmap.icon_vpn_normal_button)
        preAnimation?.cancel()
        progressAnimation?.cancel()
        binding.vpnStateTextView.text = "Start Connect"
        binding.downSpeedTextView.text = "0.0"
        binding.downUnitView.text = "kb/s"
        binding.upUnitView.text = "kb/s"
        binding.uploadSpeedTextView.text = "0.0"
        binding.vpnButton.clearAnimation()
        disConnectAnimation.cancel()
        binding.vpnStateTextView.setTextColor(Color.parseColor("#6f7077"))
        // Only OpenVPN mode keeps its state in vpnCore.openVpnState, so the ShadowSocks path skips
        // this bookkeeping.
        if (vpnCore.currentVpnMode == VpnCore.VpnModel.OpenVPN) {
            vpnCore.openVpnState = VpnCore.OpenVpnState.STOPPED
        }

    }


    /**
     * Called from stateListener on Connected and from initViews when vpnCore is already connected
     * on creation.
     */
    fun changeConnected() {
        setEnable(true)
        preAnimation?.cancel()
        progressAnimation?.cancel()
        binding.vpnButton.clearAnimation()
        disConnectAnimation.cancel()
        binding.vpnStateTextView.text = "Successful Connection"
        binding.vpnStateTextView.setTextColor(Color.parseColor("#38b81c"))
        binding.topImageBg.setImageResource(R.mipmap.icon_vpn_connected_top)
        binding.vpnButton.setImageResource(R.mipmap.icon_vpn_connected_button)
        binding.vpnButtonBgImageView.setImageResource(R.mipmap.icon_vpn_connected_button_bg)
        if (vpnCore.currentVpnMode == VpnCore.VpnModel.OpenVPN) {
            vpnCore.openVpnState = VpnCore.OpenVpnState.CONNECTED
        }
    }

    /**
     * Disabling first cancels any pending re-enable from setEnable(true), so the controls stay
     * locked for the whole attempt.
     */
    private fun changeConnecting() {
        setEnable(false)
        binding.topImageBg.setImageResource(R.mipmap.icon_vpn_normal)
        binding.vpnButton.setImageResource(R.mipmap.icon_vpn_loading)
        binding.vpnButtonBgImageView.setImageResource(R.mipmap.icon_vpn_normal_button)
        binding.vpnStateTextView.text = "Connecting..."
        // The rotation repeats without end; only clearAnimation in changeNormal or changeConnected
        // stops it.
        binding.vpnButton.startAnimation(connectAnimation)
        startPreAnimation()
        disConnectAnimation.cancel()
        binding.vpnStateTextView.setTextColor(Color.parseColor("#6f7077"))
        if (vpnCore.currentVpnMode == VpnCore.VpnModel.OpenVPN) {
            vpnCore.openVpnState = VpnCore.OpenVpnState.CONNECTING
        }
    }

    // Runs over the first 60% of the expected connect time, then hands over to the progress animation
    private fun startPreAnimation() {
        // Pauses rather than cancels the previous run, so its end listener does not fire and start
        // a second progress animation.
        preAnimation?.pause()
        // For example a vpnConnectTime of 5000 gives a range of 0 to 3000, always run over a fixed
        // 2000 ms.
        val valueAnimator = ValueAnimator.ofInt(0, (vpnCore.vpnConnectTime * 0.6).toInt()).apply {
            this.duration = 2000
            interpolator = LinearInterpolator()
            addUpdateListener {
                binding.vpnStateTextView.text = "Connecting..."
            }
            addListener(PreAnimationEndListener(this@MainActivity))
        }
        valueAnimator.start()
        // Kept so the next call can pause it and the state methods can cancel it.
        preAnimation = valueAnimator
    }

    /**
     * The job is stored on vpnCore as well as returned, so vpnCore can reach the running connect
     * attempt. It pings and picks the server first. For OpenVPN a false callback result resets
     * the UI and shows a toast; true leaves the UI to stateListener.
     */
    internal fun connect(): Job {
        val job = lifecycleScope.launch {
            getFastServer()
            if (vpnCore.currentVpnMode == VpnCore.VpnModel.OpenVPN) {
                vpnCore.startOpenVpn {
                    if (it) {
                        return@startOpenVpn
                    }
                    changeNormal()
                    showToast("Start connect fail.")
                }
            } else {
                // ShadowSocks mode has no callback here; success or failure only reaches the UI
                // through stateListener.
                vpnCore.start()
            }
        }
        vpnCore.vpnConnectJob = job
        return job
    }

    /**
     * The bundled bear image serves as placeholder while loading and as the error image, and the
     * icon is made visible either way.
     */
    private fun setDefaultIcon() {
        Glide.with(binding.floatIcon)
            .load(ApiServers.defaultIconPath)
            .error(R.mipmap.ic_bear_float)
            .placeholder(R.mipmap.ic_bear_float)
            .into(binding.floatIcon)
        binding.floatIcon.visibility = View.VISIBLE
    }

    /**
     * Built at construction, before binding exists; the listener touches binding only when updates
     * run. Each update shifts the button 15 dp right, raises it 1 dp and, if its drawable is an
     * AnimationDrawable, selects the frame given by the animated value.
     */
    private val disConnectAnimation = ValueAnimator.ofInt(0, 2100).apply {
        interpolator = LinearInterpolator()
        duration = 2100
        addUpdateListener {
            binding.vpnButton.apply {
                translationX = 15f.dpToPxFloat()
                translationZ = 1f.dpToPxFloat()
                (drawable as? AnimationDrawable)?.selectDrawable(it.animatedValue as Int)
            }
        }
    }

    /**
     * One full turn per second around the view's centre.
     */
    private val connectAnimation = RotateAnimation(
        0f,
        360f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
        duration = 1000
    }

    override fun getBind() = ActivityMainBinding.inflate(layoutInflater)

    /**
     * All listeners are installed before the initial state is applied, so a state change arriving
     * later still finds stateListener set.
     */
    override fun initViews() {

        binding.vpnButtonBgImageView.setOnClickListener {
            // Reads vpnCore's live state rather than the shown text, so a tap during a stale UI
            // still acts on the real tunnel.
            if (vpnCore.isConnected) {
                // Logs the disconnect, disables the controls and stops the tunnel. The normal
                // state is applied later by stateListener when Idle or Stopped arrives.
                lifecycleScope.launch { toggleConnection() }
            } else {
                // VpnService.prepare returns null when this app already holds VPN consent,
                // otherwise an intent for the system consent dialog.
                val intent = VpnService.prepare(this)
                if (intent == null) {
                    startPingTimes = System.currentTimeMillis()
                    changeConnecting()
                    connect()
                } else {
                    vpnPermissionLauncher.launch(intent)
                }
            }
        }

        binding.serverContainer.setOnClickListener {
            serversLauncher.launch(Intent(this, ServersActivity::class.java))
        }

        // Invoked by vpnCore for every service state; states other than Connected, Idle and
        // Stopped are ignored.
        vpnCore.stateListener = {
            when (it) {
                BaseService.State.Connected -> {
                    if (vpnCore.currentVpnMode == VpnCore.VpnModel.OpenVPN) {
                        FireBaseHelper.logEvent(
                            "open_time1", mutableMapOf("type" to getTimeLevel(startPingTimes))
                        )
                    }
                    startConnectedTime = System.currentTimeMillis()
                    changeConnected()
                    if (GetCountry.isRussia()) {
                        FireBaseHelper.logEvent("link1_e", null)
                    }
                    FireBaseHelper.logEvent("link1", null)

                    FireBaseHelper.logEvent("bd_enter_3", null)
                    // The connect interstitial is requested with a 200 ms delay; closeAction only
                    // overrides the load-failure case.
                    inter.show(
                        this, AdPositionControl.connect,
                        delayTime = 200,
                        closeAction = object : AdCallback() {
                            // Falls back to the result page only when lastShowTimes equals
                            // showsPerDay and the activity is resumed; otherwise nothing is shown.
                            override fun onAdLoadFailed() {
                                if (lastShowTimes != showsPerDay) {
                                    return
                                }

                                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                    return
                                }

                                showResultIfNeed(
                                    this@MainActivity,
                                    AdPositionControl.connect
                                )
                            }
                        }
                    )
                }

                BaseService.State.Idle, BaseService.State.Stopped -> {

                    if (GetCountry.isRussia()) {
                        FireBaseHelper.logEvent(
                            "time", mutableMapOf("type" to getLevel(startConnectedTime))
                        )
                    }

                    // Logged on every Idle or Stopped, including stops that end a mode switch.
                    FireBaseHelper.logEvent(
                        "time_one", mutableMapOf("type" to getLevel(startConnectedTime))
                    )
                    // A stop caused by switching modes while connected is consumed once here: no
                    // UI reset, no toast, no ad.
                    if (isReconnect) {
                        isReconnect = false
                    } else if (vpnCore.isOpenReconnecting) {
                        vpnCore.isOpenReconnecting = false
                        changeNormal()
                        showToast("Try it again.")
                    } else {
                        // Ordinary user stop: reset the UI, then offer the disconnect interstitial
                        // with the same fallback rules as on connect.
                        changeNormal()

                        FireBaseHelper.logEvent("bd_enter_4", null)
                        inter.show(
                            this, AdPositionControl.disconnect,
                            200,
                            closeAction = object : AdCallback() {
                                override fun onAdLoadFailed() {
                                    if (lastShowTimes != showsPerDay) {
                                        return
                                    }

                                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                        return
                                    }
                                    showResultIfNeed(
                                        this@MainActivity,
                                        AdPositionControl.disconnect
                                    )
                                }
                            }
                        )
                    }
                }

                else -> {

                }
            }
        }
        // down and up are (value, unit) text pairs; updates arriving while not resumed are dropped
        // and the labels keep their last values.
        vpnCore.speedListener = { down, up ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding.downSpeedTextView.text = down.first
                binding.downUnitView.text = down.second
                binding.uploadSpeedTextView.text = up.first
                binding.upUnitView.text = up.second
            }
        }

        // Tapping the active mode does nothing. Otherwise the tunnel is closed and isReconnect
        // records whether it was connected, so the following Stopped does not reset the screen.
        binding.openModel.setOnClickListener {
            FireBaseHelper.logEvent("open", null)
            if (vpnCore.currentVpnMode == VpnCore.VpnModel.OpenVPN) {
                return@setOnClickListener
            }
            isReconnect = vpnCore.isConnected
            vpnCore.close()
            vpnCore.currentVpnMode = VpnCore.VpnModel.OpenVPN
            binding.openModel.setBackgroundResource(R.mipmap.icon_model_bg)
            binding.ssModel.setBackgroundResource(0)
        }
        binding.ssModel.setOnClickListener {
            FireBaseHelper.logEvent("ss", null)
            if (vpnCore.currentVpnMode == VpnCore.VpnModel.ShadowSocks) {
                return@setOnClickListener
            }
            isReconnect = vpnCore.isConnected
            vpnCore.close()
            vpnCore.currentVpnMode = VpnCore.VpnModel.ShadowSocks
            binding.ssModel.setBackgroundResource(R.mipmap.icon_model_bg)
            binding.openModel.setBackgroundResource(0)
        }

        // Matches the screen to vpnCore's current state when the activity is created.
        if (vpnCore.isConnected) {
            changeConnected()
        } else {
            changeNormal()
        }
        binding.floatIcon.setOnClickListener {
            // Taps before a URL is loaded are ignored.
            if (BEAR.loadedUrl != null) {
                WebViewActivity.start(this, BEAR.loadedUrl!!, "bear")
            }
        }
    }

    /**
     * Started on every resume and cancelled in onPause, so printHomeShow runs only while the
     * screen is visible.
     */
    private var logJob: Job? = null
    override fun onResume() {
        super.onResume()

        logJob = lifecycleScope.launch {
            printHomeShow(this@MainActivity)
        }

        // Re-read on each resume, so a server picked in ServersActivity shows up on return.
        binding.cityIcon.setImageResource(vpnCore.selectServer.icon)
        binding.cityName.text = vpnCore.selectServer.name

        // A native ad is requested before showHomeNativeAd runs in its own coroutine.
        RequestManagers.request(native)

        lifecycleScope.launch {
            showHomeNativeAd(this@MainActivity)
        }

        // Waits for GetAdWinConfig.send to finish before reading iconAd; a null value takes the
        // default icon path.
        lifecycleScope.launch {
            GetAdWinConfig.send()
            val iconAd = GetAdWinConfig.iconAd
            if (iconAd == null) {
                setDefaultIcon()
                return@launch
            }
            iconAd?.let {
                Glide.with(binding.floatIcon)
                    .load(ApiServers.defaultIconPath)
                    .error(R.mipmap.ic_bear_float)
                    .placeholder(R.mipmap.ic_bear_float)
                    .into(binding.floatIcon)
                binding.floatIcon.visibility = View.VISIBLE
            } ?: setDefaultIcon()
        }
    }

    private var clickJob: Job? = null
    /**
     * Enabling runs after a 1000 ms delay. If the job is cancelled first, by setEnable(false) or
     * by the lifecycle scope ending, delay throws and the catch disables everything. For example
     * changeConnected followed within a second by changeConnecting leaves the controls disabled.
     */
    fun setEnable(isEnable: Boolean) {
        if (isEnable) {
            clickJob = lifecycleScope.launch {
                try {
                    delay(1000)
                    binding.vpnButton.isEnabled = true
                    binding.serverContainer.isEnabled = true
                    binding.ssModel.isEnabled = true
                    binding.openModel.isEnabled = true
                    binding.vpnButtonBgImageView.isEnabled = true
                } catch (_: Throwable) {
                    binding.vpnButton.isEnabled = false
                    binding.serverContainer.isEnabled = false
                    binding.ssModel.isEnabled = false
                    binding.openModel.isEnabled = false
                    binding.vpnButtonBgImageView.isEnabled = false
                }
            }
        } else {
            clickJob?.cancel()
            binding.vpnButton.isEnabled = false
            binding.serverContainer.isEnabled = false
            binding.ssModel.isEnabled = false
            binding.openModel.isEnabled = false
            binding.vpnButtonBgImageView.isEnabled = false
        }
    }

    /**
     * Set by the mode buttons and cleared by the first Idle or Stopped that stateListener sees
     * afterwards.
     */
    private var isReconnect = false

    /**
     * Back sends the whole task to the background instead of finishing this activity, so the
     * screen and its listeners remain.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onPause() {
        super.onPause()
        logJob?.cancel()
    }

}

/**
 * Uses the system display density, so 15f at density 2.0 becomes 30 px.
 */
private fun Float.dpToPxFloat(): Float {
    return this * (Resources.getSystem().displayMetrics.density)
}
