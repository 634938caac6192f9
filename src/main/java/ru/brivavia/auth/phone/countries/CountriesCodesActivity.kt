/*
 * Lets the user pick a country's telephone code for the phone login. The presenter gets a get and
 * a filter use case over one CountryCodeRepository and sends its lists to showCountyCodes, which
 * replaces the adapter's rows. Each change of the search text is passed to it as a query. A tap on
 * a row finishes the screen with RESULT_OK and the row's code under EXTRA_COUNTRY_CODE; Back
 * leaves the result canceled, with no code.
 */
package ru.brivavia.auth.phone.countries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityCountriesCodesBinding
import ru.brivavia.app.databinding.ItemCountriesCodesBinding
import ru.brivavia.auth.CountryCode
import ru.brivavia.auth.FilterCountryCodes
import ru.brivavia.auth.GetCountryCodes
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.auth.countries.CountryCodeRepository

/**
 * Picks a country's telephone code for the phone login: the list of CountriesCodesPresenter,
 * narrowed by the search field; the chosen code goes back as [EXTRA_COUNTRY_CODE].
 */
class CountriesCodesActivity : BaseActivity(), CountriesCodesPresenter.View {

    private lateinit var binding: ActivityCountriesCodesBinding
    private lateinit var presenter: CountriesCodesPresenter
    private val adapter = CodesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCountriesCodesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One repository backs both the full list and the search.
        val codes = CountryCodeRepository()
        presenter = CountriesCodesPresenter(this, GetCountryCodes(codes), FilterCountryCodes(codes),
            AndroidSchedulers.mainThread())

        binding.rvCountries.layoutManager = LinearLayoutManager(this)
        binding.rvCountries.adapter = adapter
        // The search field is found by id rather than through the binding; only the text after
        // each change is used.
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Every edit, a cleared field included, starts a new search; a null text is sent
                // as an empty query.
                presenter.findCountries(s?.toString().orEmpty())
            }
        })
        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()
        presenter.subscriptions.dispose()
        super.onDestroy()
    }

    override fun showCountyCodes(countries: List<CountryCode>) {
        adapter.items = countries
        // Each new list replaces the old one and redraws every row.
        adapter.notifyDataSetChanged()
    }

    private fun choose(country: CountryCode) {
        // Only the code goes back, e.g. "+7"; PhoneLoginActivity shows it as the prefix of its
        // phone field.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_COUNTRY_CODE, country.code))
        finish()
    }

    private inner class CodesAdapter : RecyclerView.Adapter<CodeHolder>() {
        var items: List<CountryCode> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CodeHolder(ItemCountriesCodesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CodeHolder, position: Int) {
            val country = items[position]
            holder.binding.tvTitle.text = country.name
            holder.binding.tvCode.text = country.code
            // The click handler is set on each bind, so a reused row chooses the country it shows
            // now.
            holder.binding.root.setOnClickListener { choose(country) }
        }

        override fun getItemCount(): Int = items.size
    }

    private class CodeHolder(val binding: ItemCountriesCodesBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Public, since the calling screen reads the result by this key.
         */
        const val EXTRA_COUNTRY_CODE = "ru.brivavia.extra.COUNTRY_CODE"

        fun createIntent(context: Context): Intent = Intent(context, CountriesCodesActivity::class.java)
    }
}
