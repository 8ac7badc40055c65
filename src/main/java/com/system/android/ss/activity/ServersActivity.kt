/*
 * Lets the user choose a VPN server from a two-column grid. initViews starts the shared
 * interstitial ad request without waiting for it, so the ad may be ready by the time the user
 * leaves. Tapping an item stores the chosen server in VpnCore, returns RESULT_OK and closes the
 * screen. The system back action first shows that interstitial and closes only from its callback.
 */
package com.system.android.ss.activity

import androidx.recyclerview.widget.GridLayoutManager

import com.system.android.ss.FireBaseHelper
import com.system.android.ss.RemoteHelper
import com.system.android.ss.ad.AdPositionControl
import com.system.android.ss.ad.RequestManagers
import com.system.android.ss.ad.inter
import com.system.android.ss.ad.isLimit
import com.system.android.ss.adapter.ServersAdapter
import com.system.android.ss.base.BaseActivity
import com.system.android.ss.bean.Server
import com.bear.nonoe.and.databinding.ActivityServersBinding
import com.system.android.ss.vpn.VpnCore
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ServersActivity : BaseActivity<ActivityServersBinding>() {

    override fun getBind(): ActivityServersBinding =
        ActivityServersBinding.inflate(layoutInflater)

    override fun initViews() {
        inter.method = null
        // Same guarded preload as the result screen, but nothing awaits the job here.
        if (!isLimit(inter) && inter.isEmpty() && inter.list.isNotEmpty()) {
            inter.job.apply {
            if (this == null || !this.isActive) {
                inter.job = MainScope().launch {
                    RequestManagers.request(inter,true)
                }
            }
            }


        }
        binding.toolBar.addStatusBarTopPadding()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        val serverList: MutableList<Server> = RemoteHelper.instance.getServerList()
        val adapter = ServersAdapter(serverList).apply {
            onItemClickListener = { position ->
                VpnCore.instance.selectedServerPosition = position
                if (position == 0) {
                    VpnCore.instance.selectServer = VpnCore.instance.fastServer
                } else {
                    VpnCore.instance.selectServer = serverList[position - 1]
                }
                setResult(RESULT_OK)
                finish()
            }
        }
        binding.recyclerView.adapter = adapter
        binding.back.setOnClickListener(ServersBackClickListener(this))
    }


    override fun onBackPressed() {
        FireBaseHelper.logEvent("bd_enter_7")
        // super.onBackPressed is not called, so the screen finishes only in this callback and only
        // when isInFront() returns true.
        inter.show(this,AdPositionControl.back,0){
            if(application.isInFront()){
                FireBaseHelper.logEvent("return")
                finish()
            }
        }
    }

}
