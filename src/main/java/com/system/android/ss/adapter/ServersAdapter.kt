/*
 * Shows the server list in a RecyclerView with a fixed "Smart Server" row placed first, so adapter
 * position p shows data[p - 1] for every p of 1 or more. Each bind reads VpnCore.instance to
 * highlight the row matching the selected position while connected. Taps reach onItemClickListener
 * only for rows that are not already the connected selection.
 */
package com.system.android.ss.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bear.nonoe.and.R
import com.system.android.ss.bean.Server
import com.bear.nonoe.and.databinding.ItemServerBinding
import com.system.android.ss.getIcon
import com.system.android.ss.vpn.VpnCore

class ServersAdapter(
    private val data: List<Server>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned for taps to do anything; the click handler checks isInitialized, so while
     * it is unset, clicks are ignored.
     */
    lateinit var onItemClickListener: (Int) -> Unit

    // Position 0 is the "Smart Server" entry, followed by the servers in data
    override fun getItemCount(): Int {
        return data.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ServerHolder(ItemServerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with ((holder as ServerHolder).binding) {
            if (position == 0) {
                serverIcon.setImageResource("fast".getIcon())
                serverName.text = "Smart Server"
            } else {
                // For example, position 3 reads data[2], since row 0 is the Smart Server entry.
                data[position - 1].let {
                    serverIcon.setImageResource(it.icon)
                    serverName.text = it.name
                }
            }
            // selectedServerPosition is compared with the adapter position, so 0 means Smart
            // Server and data indexes are offset by one.
            if (
                VpnCore.instance.selectedServerPosition == position &&
                VpnCore.instance.isConnected
            ) {
                rootView.setBackgroundResource(R.drawable.shape_server_selected)
            } else {
                rootView.setBackgroundResource(R.drawable.shape_server_normal)
            }
        }
        // The listener receives the adapter position, not the index into data.
        holder.itemView.setOnClickListener {
            if (
                ::onItemClickListener.isInitialized &&
                (
                    VpnCore.instance.selectedServerPosition != position ||
                        !VpnCore.instance.isConnected
                    )
            ) onItemClickListener.invoke(position)
        }
    }

    inner class ServerHolder(val binding: ItemServerBinding) : RecyclerView.ViewHolder(binding.root)

}
