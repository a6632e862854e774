package com.evvitia.roboform.main.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.features.FeatureController
import com.evvitia.roboform.features.listener.FeatureItemClickListener

class FeatureRecyclerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * itemView must be a RecyclerView, or the cast throws ClassCastException. The feature rows are
     * bound into it by the controller (setupView).
     */
    fun bindFeatureListener(listener: FeatureItemClickListener, featureController: FeatureController) {
        featureController.setupView(itemView as RecyclerView, listener)
    }

}
