/*
 * Binds certificate items to radio-button rows: the owner calls setList with the items and
 * setSelection with the checked position. The click callback reports the item and its position but
 * does not change the selection, so the owner must call setSelection to move the check.
 */
package com.bravenix.mail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.bravenix.mail.R
import com.bravenix.mail.model.account.CertificateItemUI
import com.bravenix.mail.views.CertificateView

/**
 * Certificate rows with one selected radio button; EMPTY is shown as "no certificate".
 */
class CertificatesRecyclerViewAdapter(private val onItemClick: (CertificateItemUI, Int) -> Unit) :
    RecyclerView.Adapter<CertificatesRecyclerViewAdapter.Holder>() {

    private var items: List<CertificateItemUI> = emptyList()
    /**
     * -1 matches no position, so no radio is checked until setSelection is called.
     */
    private var selected = -1

    fun getItem(position: Int): CertificateItemUI = items[position]

    fun setList(list: List<CertificateItemUI>) {
        // A copy, so later changes to the caller's list don't reach the rows until setList is
        // called again.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    fun setSelection(position: Int) {
        selected = position
        // All rows rebind, which unchecks the previously selected one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_certificate, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        if (item == CertificateItemUI.EMPTY) {
            holder.certificate.setCertificateOwner(R.string.no_certificate)
            holder.certificate.setCertificateInfo("")
        } else {
            holder.certificate.bind(item)
        }
        holder.radio.isChecked = position == selected
        // adapterPosition is read at click time, so it stays current even after rows move.
        holder.itemView.setOnClickListener { onItemClick(item, holder.adapterPosition) }
        holder.radio.setOnClickListener { onItemClick(item, holder.adapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val radio: RadioButton = view.findViewById(R.id.item_certificate_radio)
        val certificate: CertificateView = view.findViewById(R.id.item_certificate_view)
    }
}
