package ru.brivavia.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ru.brivavia.app.databinding.DialogChatExitBinding

/**
 * Asks how to leave a chat: leave it, leave it and hide its history, or cancel. The choice runs
 * [onLeave] or [onLeaveAndHide] and closes the dialog.
 */
class ChatExitDialog : DialogFragment() {

    private var onLeave: (() -> Unit)? = null
    private var onLeaveAndHide: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The actions are not kept across re-creation: a restored dialog has nothing to run.
        if (onLeave == null && onLeaveAndHide == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogChatExitBinding.inflate(inflater, container, false)
        binding.exitChat.setOnClickListener {
            onLeave?.invoke()
            dismiss()
        }
        binding.exitChatRemoveHistory.setOnClickListener {
            onLeaveAndHide?.invoke()
            dismiss()
        }
        binding.cancelExit.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        fun newInstance(onLeave: () -> Unit, onLeaveAndHide: () -> Unit) = ChatExitDialog().apply {
            this.onLeave = onLeave
            this.onLeaveAndHide = onLeaveAndHide
        }
    }
}
