/*
 * Draws the shared milestone list with one value text per row and marks two states on each row.
 * Milestones reached through markReached are shown selected, and the one milestone given to
 * setNextMilestone is shown activated. selectMilestone and highlightMilestone just pass their
 * milestone on to those two methods.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.game2048.service.Milestone;

import java.util.List;

/**
 * The game's milestone row (row_milestone). It shows the list it is given, which it shares with
 * MilestoneManager, so milestones appended there show up here: a reached milestone is shown
 * selected, the next one to reach activated.
 */
public class MilestoneAdapter extends RecyclerView.Adapter<MilestoneAdapter.ViewHolder> {
  /**
   * The list is held by reference, not copied, so the rows show whatever changes are made through
   * getItems or by any other holder of the list.
   */
  private final List<Milestone> items;
  @Nullable
  private Milestone nextMilestone;

  public MilestoneAdapter(@NonNull List<Milestone> items) {
    this.items = items;
  }

  @NonNull
  public List<Milestone> getItems() {
    return items;
  }

  /**
   * The selected flag is set on the milestone object even when it is not in the list. indexOf
   * compares with equals, and a position of -1 refreshes no row.
   */
  public void markReached(@NonNull Milestone milestone) {
    milestone.setSelected(true);
    int position = items.indexOf(milestone);
    if (position >= 0) {
      notifyItemChanged(position);
    }
  }

  public void selectMilestone(@NonNull Milestone milestone) {
    markReached(milestone);
  }

  /**
   * The whole list is redrawn because the previous next milestone's row must lose its activated
   * state, and its position is not kept.
   */
  public void setNextMilestone(@NonNull Milestone milestone) {
    nextMilestone = milestone;
    notifyDataSetChanged();
  }

  public void highlightMilestone(@NonNull Milestone milestone) {
    setNextMilestone(milestone);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(RowMilestoneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    Milestone milestone = items.get(position);
    TextView value = holder.binding.tvMilestoneValue;
    value.setText(milestone.getValueText());
    value.setSelected(milestone.getSelected());
    // While nextMilestone is null, no row is activated.
    value.setActivated(milestone.equals(nextMilestone));
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final RowMilestoneBinding binding;

    public ViewHolder(@NonNull RowMilestoneBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
