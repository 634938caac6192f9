/*
 * Builds and shows a popup with a list of message actions and, optionally, a row of reaction
 * emoji, anchored to a message view. The constructor inflates the layout and sets up the window,
 * both adapters and the exit transition before any other call. showPopup dims the host Activity
 * window, positions the popup relative to the anchor and plays an entrance animation; dismissal
 * restores full opacity. A click in either list passes the action to onItemClickListener and then
 * closes the window.
 */
package ru.brivavia.utils.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import ru.brivavia.R
import ru.brivavia.app.databinding.LayoutMessagePopupBinding
import ru.brivavia.base.MessageReactionType
import ru.brivavia.base.extensions.DimensionUtils
import ru.brivavia.base.extensions.DisplayUtils
import ru.brivavia.chat.chats.single.delegates.Payload

import timber.log.Timber

class MessagePopupMenu(
    private val messagePopupActions: List<MessagePopupAction>,
    private val context: Context,
    private val isOutgoingMessage: Boolean,
    private val isReactionsAvailable: Boolean,
    private var onItemClickListener: (MessagePopupAction) -> Unit
) {
    private val binding: LayoutMessagePopupBinding by lazy {
        LayoutMessagePopupBinding.inflate(LayoutInflater.from(context))
    }
    private var popupWindow: PopupWindow? = null
    private lateinit var adapterPopupMenu: PopupMenuAdapter
    /**
     * Initialized only when isReactionsAvailable is true; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emojiAdapter: PopupMenuAdapter

    init {
        setupPopupMenu()
    }

    private fun setupPopupMenu() {
        popupWindow = PopupWindow(
            binding.root,
            WRAP_CONTENT,
            WRAP_CONTENT,
            true,
        )
        // The listener runs before dismiss, so the caller handles the action while the popup is
        // still showing.
        adapterPopupMenu = PopupMenuAdapter(isOutgoingMessage) { actionType ->
            onItemClickListener(actionType)
            popupWindow?.dismiss()
        }

        binding.rvChatAction.let {
            it.adapter = adapterPopupMenu

            // Fixed 230dp width, aligned to the end edge for outgoing messages and to the start
            // edge for incoming ones.
            it.layoutParams = LinearLayout.LayoutParams(DimensionUtils.getDp(230f), WRAP_CONTENT)
                .apply {
                    gravity = if (isOutgoingMessage) Gravity.END else Gravity.START
                }
        }

        adapterPopupMenu.replaceAll(messagePopupActions)

        if (isReactionsAvailable) {
            emojiAdapter = PopupMenuAdapter(isOutgoingMessage) { actionType ->
                onItemClickListener(actionType)
                popupWindow?.dismiss()
            }
            binding.rvEmoji.apply {
                isVisible = true
                background = ContextCompat.getDrawable(
                    context,
                    if (isOutgoingMessage) R.drawable.background_message_reaction_out else R.drawable.background_message_reaction_in
                )
                adapter = emojiAdapter
            }
            // One EmojiBlock per MessageReactionType value, in the enum's declaration order.
            emojiAdapter.replaceAll(
                MessageReactionType.values().map { MessagePopupAction.EmojiBlock(it) }
            )
        } else {
            binding.rvEmoji.isGone = true
        }

        val slideTransition = Slide(Gravity.TOP).apply {
            duration = 200L
            interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.8f, 0.15f)
        }

        val fadeTransition = Fade(Fade.OUT).apply {
            duration = 150L
        }

        // A TransitionSet plays its children together by default, so the slide and the fade run at
        // the same time when the popup closes.
        val exitTransition = TransitionSet().apply {
            addTransition(slideTransition)
            addTransition(fadeTransition)
        }

        popupWindow?.apply {
            this.exitTransition = exitTransition
            // A ColorDrawable with no color set is transparent, so the popup keeps the look of its
            // own layout.
            setBackgroundDrawable(ColorDrawable())
            elevation = 10f
            isOutsideTouchable = true
            isFocusable = true
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            // This is where the dimming from showPopup is undone, on every path that dismisses the
            // window.
            setOnDismissListener {
                setBackgroundAlpha(1f)
            }
        }
    }

    private fun setBackgroundAlpha(f: Float) {
        // Only an Activity context has a window; with any other context the method does nothing
        // and no dimming happens.
        val window = (context as? Activity)?.window ?: return
        val layoutParams = window.attributes
        layoutParams.alpha = f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Assigning the attributes back is what applies the new alpha to the host window.
        window.attributes = layoutParams
    }

    fun setTotalReactions(totalReactionsBlock: MessagePopupAction.TotalReactionsBlock) {
        // If a total row already exists, it is replaced with a payload so it can rebind in part;
        // otherwise a new row is inserted at the top.
        val isTotalExists = adapterPopupMenu.items.any { it is MessagePopupAction.TotalReactionsBlock }
        if (isTotalExists) {
            adapterPopupMenu.replaceWithPayload(
                item = totalReactionsBlock,
                id = 0,
                payload = Payload.AvatarChange,
            )
        } else {
            adapterPopupMenu.add(item = totalReactionsBlock, index = 0)
        }
    }

    fun showPopup(view: View?) {
        // Dims the window first, then starts the animation after show, once the popup root is
        // attached.
        setBackgroundAlpha(0.7f)
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        show(view)
        binding.root.startAnimation(animation)
    }

    private fun show(anchor: View?) {
        val location = IntArray(2)
        // With a null anchor, location stays at 0,0 and the anchor size falls back to 0.
        anchor?.getLocationOnScreen(location)
        val anchorPosition = location[0]
        val anchorPositionY = location[1]

        binding.root.measure(WRAP_CONTENT, WRAP_CONTENT)

        val measuredHeight = binding.root.measuredHeight
        val measuredWidth = binding.root.measuredWidth

        val anchorViewHeight = anchor?.height ?: 0
        val anchorViewWidth = anchor?.width ?: 0

        // Two thirds of the screen width, for example 720 on a screen 1080 pixels wide.
        val screenWidth = (DisplayUtils.getScreenWidth(context) * 2) / 3

        Timber.d("anchorPosition: $anchorPosition, screen: $screenWidth measuredWidth: $measuredWidth, anchorViewWidth: $anchorViewWidth")

        // Outgoing message with an anchor 400 wide and a limit of 720: x = 200 - 720 = -520, which
        // shifts the popup left. Incoming messages and wide anchors give 0.
        val x = if (isOutgoingMessage && anchorViewWidth < screenWidth) anchorViewWidth / 2 - screenWidth else 0
        // Shift the popup up when it is shorter than the anchor's distance from the top of the screen
        val y = if (measuredHeight < anchorPositionY) measuredHeight - anchorPositionY else 0

        // The drop-down starts below the anchor, so subtracting its height measures y from the
        // anchor's top. Example: height 500, anchorY 900, anchor height 120 gives an offset of
        // -520.
        popupWindow?.showAsDropDown(anchor, x, y - anchorViewHeight)
        popupWindow?.update()
    }
}
