/*
 * Runs an SMS-code flow to bind, unbind or reset a password. The get-code button asks the view
 * model for an SMS, and submit sends the typed code for checking. Every answer comes back through
 * DeviceState.listener, set in setupData. On an answer with no message that is not the code-sent
 * event, bindPhone runs for the chosen type and the dialog closes on success. A reset password
 * arrives through resultLiveData and is shown in an alert. onDestroy clears the listener so later
 * events do not reach a destroyed dialog.
 */
package login

import android.app.AlertDialog
import app.databinding.FragmentSmsBinding
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseVmFragment
import app.util.ToastUtils
import com.cz.bible2.R
import com.cz.bible2.ui.login.SMSViewModel
import device.DeviceState

/**
 * 凭短信验证码绑定、解绑手机号码或重置密码的对话框。号码格式：手机号码，或 国际电话区号*手机号码。
 */
class BindingDialog : BaseVmFragment<SMSViewModel, FragmentSmsBinding>(BaseDialogFragment.Style.Dialog) {

    enum class Type {
        Binding, Unbinding, ResetPassword
    }

    /**
     * Set by newInstance before showing; setupViews reads it for the title and each request.
     */
    var type = Type.Binding

    companion object {
        @JvmStatic
        fun newInstance(type: Type): BindingDialog {
            val dialog = BindingDialog()
            dialog.type = type
            return dialog
        }
    }

    override fun getLayoutId() = R.layout.fragment_sms

    override fun viewModelClass(): Class<SMSViewModel> = SMSViewModel::class.java

    private val phone: String
        get() = binding.edtPhoneNumber.text.toString().trim()

    override fun setupData() {
        binding.setViewModel(viewModel)
        // Example: for the input 852*91234567, bindPhone gets 91234567, while requestSms and
        // sendVerifyCode get the whole text; a number without * passes unchanged.
        DeviceState.listener = { event, message ->
            when {
                message.isNotEmpty() -> ToastUtils.showShort(message)
                event == DeviceState.EVENT_GET_CODE -> ToastUtils.showShort("验证码已发送")
                // 验证码核对无误后再绑定、解绑或重置密码
                else -> viewModel.bindPhone(phone.split("*").last(), type) { ok ->
                    if (ok) dismiss()
                }
            }
        }
    }

    override fun setupViews() {
        binding.tvTitle.text = when (type) {
            Type.Binding -> "绑定手机"
            Type.Unbinding -> "解除绑定"
            Type.ResetPassword -> "重置密码"
        }
        binding.btnGetCode.setOnClickListener { viewModel.requestSms(phone, type) }
        binding.btnSubmit.setOnClickListener {
            val code = binding.edtCode.text.toString().trim()
            if (code.isEmpty()) {
                ToastUtils.showShort("请输入验证码")
            } else {
                viewModel.sendVerifyCode(phone, code)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 重置后的新密码
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireActivity()).setMessage("您的新密码为：$it").setPositiveButton("确定", null).show()
        }
    }

    override fun onDestroy() {
        DeviceState.listener = null
        super.onDestroy()
    }
}
