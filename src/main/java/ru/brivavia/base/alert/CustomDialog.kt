/*
 * Shows an AlertDialog whose title, message and button labels come from companion-object fields
 * that a factory call fills just before the instance is created. `onCreateDialog` reads those
 * fields when the dialog is built, so the factory must run before the dialog is shown. Button taps
 * forward to the shared `ClickListener` and then dismiss, and dismissal reports `onDismiss` before
 * clearing the listener. Because the fields are shared by every instance, a later factory call
 * replaces the content and listener for any dialog that has not yet built its view.
 */
package ru.brivavia.base.alert

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.brivavia.R

class CustomDialog : DialogFragment() {
    /**
     * These values live in the companion object, not in fragment arguments, so each factory call
     * overwrites what any earlier instance would read.
     */
    companion object {
        private var title: String? = null
        private var message: String? = null
        private var buttonText: String? = null
        private var neutralButtonText: String? = null
        private var negativeButtonText: Int? = null
        private var clickListener: ClickListener? = null

        /**
         * The negative label defaults to `R.string.cancel_confirm`, so the dialog offers a cancel
         * button unless the caller passes null.
         */
        fun newInstance(
            title: String? = null, message: String? = null, buttonText: String? = null,
            neutralButtonText: String? = null, negativeButtonText: Int? = R.string.cancel_confirm,
            clickListener: ClickListener? = null
        ): CustomDialog {
            CustomDialog.title = title
            CustomDialog.message = message
            CustomDialog.buttonText = buttonText
            CustomDialog.negativeButtonText = negativeButtonText
            CustomDialog.neutralButtonText = neutralButtonText
            CustomDialog.clickListener = clickListener
            return CustomDialog()
        }

        /**
         * Same as `newInstance`, except the negative label defaults to null, so no negative button
         * is added unless one is passed.
         */
        fun newInstanceNoCancel(
            title: String? = null, message: String? = null, buttonText: String? = null,
            neutralButtonText: String? = null, negativeButtonText: Int? = null,
            clickListener: ClickListener? = null
        ): CustomDialog {
            CustomDialog.title = title
            CustomDialog.message = message
            CustomDialog.buttonText = buttonText
            CustomDialog.negativeButtonText = negativeButtonText
            CustomDialog.neutralButtonText = neutralButtonText
            CustomDialog.clickListener = clickListener
            return CustomDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())

        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        // A null label falls back to the platform "OK" string, which is stored into the shared
        // field and kept until the next factory call replaces it.
        if (buttonText == null) {
            buttonText = builder.context.getString(android.R.string.ok)
        }
        neutralButtonText?.let {
            builder.setNeutralButton(it) { _, _ ->
                clickListener?.clickNeutralBtn()
                dismiss()
            }
        }
        // The negative button only dismisses, so the listener hears about it only through
        // `onDismiss`.
        negativeButtonText?.let {
            builder.setNegativeButton(it) { _, _ ->
                dismiss()
            }
        }
        builder.setPositiveButton(buttonText) { _, _ ->
            clickListener?.clickOkBtn()
            dismiss()
        }
        return builder.create()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListener?.onDismiss()
        // Clearing the shared listener stops a later dismissal from calling it again, and drops
        // the reference once this dialog is closed.
        clickListener = null
    }

    /**
     * Only `clickOkBtn` must be implemented; the neutral and dismiss callbacks default to doing
     * nothing.
     */
    interface ClickListener {
        fun clickOkBtn()
        fun clickNeutralBtn() {}
        fun onDismiss() {}
    }
}
