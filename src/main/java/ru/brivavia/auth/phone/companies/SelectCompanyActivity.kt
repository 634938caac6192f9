/*
 * Lists the companies a phone belongs to and starts the SMS login in the one that is tapped. The
 * view is built in code: a RecyclerView filling a FrameLayout, with a centered ProgressBar over
 * it. After start, the presenter loads the companies for the phone taken from the extras. A tap
 * remembers the company and asks for the SMS login, whose answer opens the code screen, the
 * sign-up form, the captcha or the agreement screen. An accepted agreement returns here and
 * repeats the login for the remembered company.
 */
package ru.brivavia.auth.phone.companies

import android.app.Activity
import android.content.Context
import ru.brivavia.auth.signup.RegisterUserActivity
import ru.brivavia.auth.captcha.CaptchaActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.R
import ru.brivavia.agreement.AgreementActivity
import ru.brivavia.app.databinding.ItemCompanyBinding
import ru.brivavia.auth.CompanyNetwork
import ru.brivavia.auth.GetAvailableCompanies
import ru.brivavia.auth.LoginByPhone
import ru.brivavia.auth.phone.code.AuthCodeActivity
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.RxSchedulersProvider
import ru.brivavia.data.auth.AuthNetworkApi
import ru.brivavia.data.network.NetworkSettings
import timber.log.Timber

/**
 * The companies that the phone belongs to (SelectCompanyPresenter): a tap starts the SMS login
 * in that company. The screen has no layout of its own: a list of ItemCompanyBinding rows and a
 * progress bar.
 */
class SelectCompanyActivity : BaseActivity(), SelectCompanyPresenter.View {

    private lateinit var presenter: SelectCompanyPresenter
    private lateinit var list: RecyclerView
    private lateinit var progress: ProgressBar
    private val adapter = CompaniesAdapter()
    /** The company tapped last: its login goes on once its usage rules are accepted. */
    private var chosenCompany: CompanyNetwork? = null

    /**
     * Read from the intent on each use; empty when the extra is absent.
     */
    private val phoneNumber: String
        get() = intent.getStringExtra(EXTRA_PHONE).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.select_company_title)
        list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@SelectCompanyActivity)
            adapter = this@SelectCompanyActivity.adapter
        }
        progress = ProgressBar(this)
        // The list is added first, so the progress bar, added later, is drawn above it.
        setContentView(FrameLayout(this).apply {
            addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER))
        })

        val gateway = AuthNetworkApi(NetworkSettings(applicationContext), RxSchedulersProvider())
        presenter = SelectCompanyPresenter(this, GetAvailableCompanies(gateway), LoginByPhone(gateway),
            AndroidSchedulers.mainThread())
        // start runs before getCompanies, so the request is made on a started presenter.
        presenter.start()
        presenter.getCompanies(phoneNumber)
    }

    override fun onDestroy() {
        presenter.stop()
        // The subscriptions are disposed after stop, so a late answer does not reach this
        // destroyed screen.
        presenter.subscriptions.dispose()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ACCEPT_POLICY && resultCode == Activity.RESULT_OK) {
            // Only an accepted agreement repeats the login; with no remembered company the result
            // is dropped. chosenCompany lives in memory only, so a recreated screen has none.
            chosenCompany?.let { presenter.startLoginBySMS(phoneNumber, it) }
        }
    }

    override fun showCompanies(companies: List<CompanyNetwork>) {
        // The list is replaced as a whole, and every row is bound again.
        adapter.items = companies
        adapter.notifyDataSetChanged()
    }

    override fun showBrowserLink() {
        Timber.i("No company to choose: the company is created in the browser")
    }

    override fun showLoading() {
        progress.visibility = View.VISIBLE
        // The list is disabled while the presenter works and enabled again by showContent, which
        // showError and goToCaptcha also call.
        list.isEnabled = false
    }

    override fun showContent() {
        progress.visibility = View.GONE
        list.isEnabled = true
    }

    override fun showError(message: String?) {
        showContent()
        Toast.makeText(this, message ?: getString(R.string.phone_login_error), Toast.LENGTH_LONG).show()
    }

    override fun goToCaptcha(url: String) {
        showContent()
        startActivity(CaptchaActivity.createIntent(this, url))
    }

    override fun goToCodeConfirmation(url: String, confirmId: String) {
        // The phone comes from this screen's extras, the same number the companies were loaded
        // for.
        startActivity(AuthCodeActivity.createIntent(this, phoneNumber, url, confirmId))
    }

    override fun goToRegister(phoneNumber: String, url: String) {
        startActivity(RegisterUserActivity.createIntent(this, phoneNumber, url, null))
    }

    override fun goToAcceptPolicy(phoneNumber: String, url: String) {
        // The agreement answer comes back to onActivityResult under REQUEST_ACCEPT_POLICY.
        startActivityForResult(AgreementActivity.createIntent(this, phoneNumber, url, null), REQUEST_ACCEPT_POLICY)
    }

    private inner class CompaniesAdapter : RecyclerView.Adapter<CompanyHolder>() {
        var items: List<CompanyNetwork> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CompanyHolder(ItemCompanyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CompanyHolder, position: Int) {
            val company = items[position]
            holder.binding.tvAddress.text = company.title
            holder.binding.root.setOnClickListener {
                // The company is remembered before the login starts, so it is still known if the
                // presenter answers with the agreement screen.
                chosenCompany = company
                presenter.startLoginBySMS(phoneNumber, company)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    private class CompanyHolder(val binding: ItemCompanyBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val EXTRA_PHONE = "ru.brivavia.extra.PHONE_NUMBER"
        /**
         * This is the only request this screen makes, so onActivityResult needs no other code to
         * tell it apart.
         */
        private const val REQUEST_ACCEPT_POLICY = 1

        fun createIntent(context: Context, phoneNumber: String): Intent =
            Intent(context, SelectCompanyActivity::class.java).putExtra(EXTRA_PHONE, phoneNumber)
    }
}
