/*
 * Lets the user type a voucher code that is forced to capitals and can be submitted only once it
 * has four or more characters. Submitting locks the field and sends VoucherAction.Submit to the
 * activity-scoped VoucherTranslator. onUiModel then switches to the success view, or shows the
 * error and unlocks the field through resetInputField.
 */
package voucher

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.DelegatingFragment
import app.ui.binding.VoucherBinding
import com.google.android.material.textfield.TextInputLayout
import app.checkout.flow.CheckoutFlow
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.voucher.VoucherTranslator
import fr.torrolix.ticket.service.model.VoucherBody
import menu.MenuSection
import app.res.DrawableIds
import app.res.StringIds

class VoucherFragment : DelegatingFragment<VoucherBinding, VoucherAction, VoucherState, VoucherTranslator>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VoucherBinding
        get() = VoucherBinding::inflate
    override val screenTracker = MenuSection.MENU_VOUCHER
    override val titleRes = StringIds.promo_title_page
    override val isFullScreen = true
    override val isNetworkRequired: Boolean
        get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `+=` appends, so any filters already on the field are kept.
        binding.voucherInput.filters += InputFilter.AllCaps()

        binding.voucherInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, "AB1" (3 characters) shows the too-short error and disables the
                // button, while "AB12" clears the error and enables it.
                if (s!!.length < 4) {
                    binding.voucherInputLayout.error = getString(StringIds.promo_error_format_too_short)
                } else {
                    binding.voucherInputLayout.error = ""
                }
                binding.validateButton.isEnabled = s.length > 3

            }
        })

        binding.validateButton.setOnClickListener {
            // TYPE_NULL stops editing while the request runs; resetInputField restores the input
            // type, the clear icon and the button on error.
            binding.voucherInput.inputType = InputType.TYPE_NULL
            binding.validateButton.isEnabled = false
            hideKeyboard(binding.voucherInput)
            binding.voucherInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
            sendUiAction(VoucherAction.Submit(binding.voucherInput.text.toString()))
        }

    }

    override fun createTranslator(): VoucherTranslator {
        // Scoped to the activity, so fragments of one activity share this translator instance.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(VoucherTranslator::class.java)
    }


    override fun onUiModel(ui: VoucherState) {
        if (ui is VoucherState.Success) {
            // Success expects a non-null body of type VoucherBody, whose message goes to
            // showSuccess.
            showSuccess((ui.result.body!! as VoucherBody).message.orEmpty())
        } else if (ui is VoucherState.Loading) {
            if (ui.isLoading) {
                startLoading()
            } else {
                showEmptyState()
            }
        } else if (ui is VoucherState.Error) {
            showEmptyState()
            // The error stays shown until the next text change overwrites it in onTextChanged.
            binding.voucherInputLayout.error = ui.message
            resetInputField()
        } else if (ui is VoucherState.TokenError) {
            showEmptyState()
            showError(getString(StringIds.common_error_token_invalide))
            showProgress()
        }

    }

    private fun resetInputField() {
        binding.voucherInputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        binding.voucherInputLayout.setEndIconDrawable(DrawableIds.placeholder_bt_delete)
        binding.voucherInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        binding.validateButton.isEnabled = true
    }

    private fun showSuccess(message: String) {
        binding.voucherInputLayout.setEndIconDrawable(DrawableIds.info_ok)
        // Child 1 of the switcher is the success view; its redirect button resets navigation to
        // home.
        binding.viewSwitcher.displayedChild = 1
        binding.voucherIcon.playAnimation()
        binding.redirectButton.setOnClickListener {
            CheckoutFlow.resetToHome(requireActivity().supportFragmentManager, this)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = VoucherFragment()
    }
}
