/*
 * Shows the supported languages in a bottom sheet and remembers the row the user taps. On confirm
 * it returns that language to the callback set by newInstance. When no callback was set, it
 * returns the language as a fragment result under RESULT_KEY and BUNDLE_KEY, then navigates up.
 * The list highlights the initial language by name, or the language manager's default when no
 * initial language was given.
 */
package com.alrato.game2048.ui.language

import abcde.known.unknown.who.LanguageManager
import abcde.known.unknown.who.BaseBottomSheet
import abcde.known.unknown.who.BottomSheetLanguageBinding
import abcde.known.unknown.who.ItemClickListener
import abcde.known.unknown.who.LanguageAdapter
import abcde.known.unknown.who.adapter

import android.os.Bundle
import android.view.View

import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

import com.alrato.game2048.shared.model.Language

class BottomSheetLanguage : BaseBottomSheet<BottomSheetLanguageBinding>(
    BottomSheetLanguageBinding::inflate, false, false
), ItemClickListener {

    private var onLanguageSelected: ((Language) -> Unit)? = null
    private var initialLanguage: Language? = null
    /**
     * Stays null until a row is tapped, so confirming without a tap returns nothing and only
     * dismisses.
     */
    private var selectedLanguage: Language? = null

    override fun onViewReady() {
        super.onViewReady()
        bindListeners()
    }

    override fun onItemClick(view: View?, position: Int?, id: Int?, vararg objects: Any?) {
        // Expects the adapter to pass the tapped Language as the first vararg; anything else makes
        // the cast throw.
        selectedLanguage = objects[0] as Language
    }

    private fun bindListeners() {

        showLanguages(Language.supportedLanguages())

        binding.closeButton.setOnClickListener { dismiss() }

        binding.confirmButton.setOnClickListener {
            selectedLanguage?.let { language ->
                if (onLanguageSelected != null) {
                    onLanguageSelected?.invoke(language)
                } else {
                    // No callback given: hand the choice back through the fragment result API
                    val result = Bundle().apply {
                        putParcelable(BUNDLE_KEY, language)
                    }
                    setFragmentResult(RESULT_KEY, result)
                    findNavController().navigateUp()
                }

            }

            // Runs after either delivery path, and also when nothing was selected.
            dismiss()
        }
    }

    fun showLanguages(languages: ArrayList<Language>) {
        // The first call creates the adapter with this sheet as its click listener; later calls
        // only swap the items.
        if (binding.adapter == null) {
            binding.adapter = LanguageAdapter(languages, this)
        } else {
            binding.adapter?.setItems(languages)
        }
        // This only highlights a row; selectedLanguage is not preset, so the highlighted language
        // is returned only if the user taps it.
        binding.adapter?.setSelectedName(
            initialLanguage?.name ?: LanguageManager.defaultLanguage().name
        )
    }

    companion object {
        const val RESULT_KEY = "change_language"
        const val BUNDLE_KEY = "language"
        fun newInstance(
            initialLanguage: Language?,
            dialogButtonClick: (Language) -> Unit
        ): BottomSheetLanguage {
            val dialog = BottomSheetLanguage()
            dialog.initialLanguage = initialLanguage
            dialog.onLanguageSelected = dialogButtonClick
            return dialog
        }
    }
}
