/*
 * Keeps one shared, growing list of score milestones that start at 128 and double each step, each
 * with a color from a fixed palette, plus a fixed table of twenty avatars. The list is built in
 * init and rebuilt by reset; nextMilestone appends a new entry only when canUnlockMilestone allows
 * it, so milestones must be marked selected before more can be unlocked.
 */
package abcde.known.unknown.who

import com.alrato.game2048.R
import com.alrato.game2048.service.Milestone
import com.alrato.game2048.shared.model.AvatarModel

object MilestoneManager {

    /**
     * The setter is private, but the list itself is mutable and is handed out as is.
     */
    var milestones: java.util.ArrayList<Milestone> = ArrayList<Milestone>()
        private set

    private var colors = listOf(
        "#f0b6f8",
        "#f09e88",
        "#d39eb7",
        "#9ed9fd",
        "#82befa",
        "#f9bebe",
        "#f4d991",
        "#f0b963",
        "#b6d053",
        "#85ceaf",
        "#de96ea",
        "#4CAF50",
        "#f0b6f8",
        "#f09e88",
        "#d39eb7",
        "#d39eb7",
        "#d39eb7",
        "#d39eb7"
    )

    init {
        milestones = createDefaultMilestones()
    }

    // Starting milestones, 128 through 4096
    fun createDefaultMilestones(): java.util.ArrayList<Milestone> {
        val milestones = ArrayList<Milestone>()
        milestones.add(Milestone(0, 128, colors[0], false))
        milestones.add(Milestone(1, 256, colors[1], false))
        milestones.add(Milestone(2, 512, colors[2], false))
        milestones.add(Milestone(3, 1024, colors[3], false))
        milestones.add(Milestone(4, 2048, colors[4], false))
        milestones.add(Milestone(5, 4096, colors[5], false))
        return milestones
    }

    fun getAvatars(): ArrayList<AvatarModel> {
        val avatars = ArrayList<AvatarModel>()
        avatars.add(AvatarModel("avatar_1", R.drawable.b))
        avatars.add(AvatarModel("avatar_2", R.drawable.m))
        avatars.add(AvatarModel("avatar_3", R.drawable.o))
        avatars.add(AvatarModel("avatar_4", R.drawable.p))
        avatars.add(AvatarModel("avatar_5", R.drawable.q))
        avatars.add(AvatarModel("avatar_6", R.drawable.r))
        avatars.add(AvatarModel("avatar_7", R.drawable.s))
        avatars.add(AvatarModel("avatar_8", R.drawable.t))
        avatars.add(AvatarModel("avatar_9", R.drawable.u))
        avatars.add(AvatarModel("avatar_10", R.drawable.c))
        avatars.add(AvatarModel("avatar_11", R.drawable.d))
        avatars.add(AvatarModel("avatar_12", R.drawable.e))
        avatars.add(AvatarModel("avatar_13", R.drawable.f))
        avatars.add(AvatarModel("avatar_14", R.drawable.g))
        avatars.add(AvatarModel("avatar_15", R.drawable.h))
        avatars.add(AvatarModel("avatar_16", R.drawable.i))
        avatars.add(AvatarModel("avatar_17", R.drawable.j))
        avatars.add(AvatarModel("avatar_18", R.drawable.k))
        avatars.add(AvatarModel("avatar_19", R.drawable.l))
        avatars.add(AvatarModel("avatar_20", R.drawable.n))
        return avatars
    }

    /**
     * A null id returns the fallback R.drawable.T; otherwise the first avatar whose id contains
     * avatarId, ignoring case, wins, so "AVATAR_10" returns the icon of avatar_10, and a string
     * that matches no avatar returns null.
     */
    fun getAvatarIcon(avatarId: String?): Int? {
        return if (avatarId != null) {
            getAvatars().firstOrNull { avatar ->
                avatar.id?.contains(avatarId, ignoreCase = true) ?: false
            }?.icon
        } else {
            R.drawable.T
        }
    }

    // Get the next milestone based on the last one
    fun nextMilestone(): Milestone? {
        // last() throws on an empty list; init and reset each leave six entries.
        val lastMilestone = milestones.last()
        val nextMilestone = if (canUnlockMilestone()) Milestone(
            lastMilestone.id + 1,
            lastMilestone.value * 2,
            colors[lastMilestone.id + 1],
            false
        ) else null
        nextMilestone?.let { milestones.add(it) }
        return nextMilestone
    }

    /**
     * With the six defaults all unselected this is false; it becomes true once at most two are
     * unselected. Growth also stops after the last value passes 131072: 131072 can still be
     * followed by 262144 (id 11), but nothing follows that.
     */
    fun canUnlockMilestone(): Boolean {
        val locked = milestones.filter { !it.selected }
        if (locked.size >= 3 || milestones.last().value > 131072) return false
        return true
    }

    // Reset milestones
    fun reset() {
        // Clearing first also empties the old list object for any caller still holding it.
        milestones.clear()
        milestones = createDefaultMilestones()
    }


}
