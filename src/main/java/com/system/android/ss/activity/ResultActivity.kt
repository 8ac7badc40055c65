/*
 * Shows a connected or disconnected result screen, picked from VpnCore's connection state, and
 * logs a matching analytics event. initViews fills the image, title and description once and wires
 * the back and floating-icon buttons. Each onResume runs a coroutine that first makes sure the
 * shared native ad request has finished. Only then does it render that ad into nativeAdContent and
 * load the floating icon, so the ad view is built after the request completes.
 */
package com.system.android.ss.activity

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.bear.nonoe.and.R
import com.bumptech.glide.Glide
import com.system.android.ss.FireBaseHelper
import com.system.android.ss.ad.AdPositionControl
import com.system.android.ss.ad.RequestManagers
import com.system.android.ss.ad.isLimit
import com.system.android.ss.ad.native
import com.system.android.ss.base.BaseActivity
import com.bear.nonoe.and.databinding.ActivityResultBinding
import com.system.android.ss.http.ApiServers
import com.system.android.ss.http.GetAdWinConfig
import com.system.android.ss.vpn.VpnCore
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ResultActivity : BaseActivity<ActivityResultBinding>() {

    override fun getBind(): ActivityResultBinding =
        ActivityResultBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.toolBar.addStatusBarTopPadding()
        // The connection state is read only here, so the text does not change if the VPN state
        // changes while this screen stays open.
        if (VpnCore.instance.isConnected) {
            FireBaseHelper.logEvent("result1")
            binding.resultImageView.setImageResource(R.mipmap.result_successs)
            binding.resultTextDes.text = getString(R.string.result_connected)
            binding.resultTextTitle.text = getString(R.string.result_connected_title)
        } else{
            FireBaseHelper.logEvent("result0")
            binding.resultImageView.setImageResource(R.mipmap.result_dis)
            binding.resultTextDes.text = getString(R.string.result_disconnected)
            binding.resultTextTitle.text = getString(R.string.result_disconnected_title)
        }
        binding.back.setOnClickListener(ResultBackClickListener(this))
        binding.floatIcon.setOnClickListener(ResultFloatIconClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the enter events below are logged each time the screen
        // comes back to the front.
        lifecycleScope.launch {
            native.method = null
            // Preload the native ad and wait for the request before rendering it
            if(!isLimit(native) && native.isEmpty() && native.list.isNotEmpty()){
                // run yields the job to await: a new request when there is none or the old one has
                // ended, otherwise the still-active one, so a second request is not started;
                // ?.join() suspends until it ends.
                native.job.run {
                    if(this==null || !this.isActive){
                        // A separate MainScope keeps the request running if this activity's
                        // lifecycleScope is cancelled; only the wait is dropped.
                        native.job = MainScope().launch {
                            RequestManagers.request(native,true)
                        }
                    }
                    native.job
                }?.join()
            }
            if(VpnCore.instance.isConnected){
                FireBaseHelper.logEvent("bd_enter_5")
            }else{
                FireBaseHelper.logEvent("bd_enter_6")
            }
            native.createView(this@ResultActivity, AdPositionControl.result, 200L, binding.nativeAdContent, null)
            GetAdWinConfig.send()
            if(GetAdWinConfig.iconAd==null){
                // Glide shows ic_bear_float while the image loads and also if loading
                // defaultIconPath fails.
                Glide.with(binding.floatIcon).load(ApiServers.defaultIconPath).error(R.mipmap.ic_bear_float).placeholder(R.mipmap.ic_bear_float).into(binding.floatIcon)
                binding.floatIcon.visibility = View.VISIBLE
            }else{
                Glide.with(binding.floatIcon).load(ApiServers.defaultIconPath).error(R.mipmap.ic_bear_float).placeholder(R.mipmap.ic_bear_float).into(binding.floatIcon)
                binding.floatIcon.visibility = View.VISIBLE
            }
        }
    }

}
