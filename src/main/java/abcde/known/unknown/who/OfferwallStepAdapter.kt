/*
 * Shows offer steps in a RecyclerView, binding each step to its row and hiding the price group for
 * steps that are completed or have an empty reward; updateSteps swaps in a new list.
 */
package abcde.known.unknown.who

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvera.offerwall.app.ui.home.model.OfferwallOfferStep

class OfferwallStepAdapter(mSteps:List<OfferwallOfferStep>): RecyclerView.Adapter<OfferwallStepAdapter.StepViewHolder>() {

    private var steps: List<OfferwallOfferStep> = mSteps

    inner class StepViewHolder(val mBinding: StepItemBinding) : RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val binding =
            StepItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StepViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        holder.mBinding.step = steps[position]
        // A null stepReward counts as not empty, so the price group is shown; both branches set
        // visibility because a recycled row keeps the previous row's state.
        if (holder.mBinding.step?.hasStepCompleted == true || holder.mBinding.step?.stepReward?.isEmpty() == true) {
            holder.mBinding.priceGroup.setGone()
        } else {
            holder.mBinding.priceGroup.show()
        }
    }

    override fun getItemCount(): Int = steps.size

    fun updateSteps(updateSteps: List<OfferwallOfferStep>) {
        steps = updateSteps
        // The new list may be longer or shorter, so every row is rebound.
        notifyDataSetChanged()
    }

}
