/*
 * Lets the user enter a recipe category name, limits its length while typing, and asks
 * AcxdRecipeCategoryViewModel to save it. An optional categoryEntity from the route prefills the
 * field and supplies the id sent with the save. The text watcher measures each edit with
 * measureText and rewrites the text with truncateText when it goes over either limit. When
 * saveResult emits, the fragment posts a categoryEdit event and navigates back.
 */
package com.hs.aichuxd.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.ui.utils.BaseFragment
import com.hs.aichuxd.databinding.Ug333kiBinding
import com.hs.aichuxd.network.acxd.data.AcxdRecipeCategoryEntity
import com.hs.aichuxd.network.acxd.vm.AcxdRecipeCategoryViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/module_flavors/edit_category")
class AcxdEditRecipeCategoryFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView, and every other method reads it, so they must run after the
     * view is created.
     */
    private lateinit var binding: Ug333kiBinding

    @JvmField
    @Autowired
    var categoryEntity: AcxdRecipeCategoryEntity? = null

    // Guards against re-entering afterTextChanged while the text is being replaced
    private var updatingText = false

    override fun onLazyInit() {
        super.onLazyInit()
        observeViewModel()
        initViews()
        initListeners()
    }

    // Returns the number of CJK characters and the total length of the text
    private fun measureText(text: String): Pair<Int, Int> {
        val length = text.length
        val chineseChars = text.count { it in '\u4e00'..'\u9fa5' }
        return Pair(chineseChars, length)
    }

    private fun initViews() {
        categoryEntity?.run {
            binding.editCategory.setText(Editable.Factory.getInstance().newEditable(category_name))
        }
        binding.btnSave.setOnClickListener {
            if (binding.editCategory.text.isNotEmpty()) {
                categoryEntity?.run {
                    // An unchanged prefilled name shows a toast and returns from the click without
                    // calling the view model.
                    if (binding.editCategory.text.toString() == category_name) {
                        Toast.makeText(requireContext(), "没有改动", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
                // categoryEntity?.id is null when no entity was routed in, so the view model
                // receives a null id in that case.
                viewModel.saveCategory(binding.editCategory.text.toString(), categoryEntity?.id)
            } else {
                Toast.makeText(requireContext(), "请先输入名称~", Toast.LENGTH_SHORT).show()
            }

        }
        binding.editCategory.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (updatingText) return
                s?.let {
                    // Set before replace because replace fires this watcher again; the nested call
                    // sees the flag and returns at once.
                    updatingText = true
                    val text = it.toString()
                    val (chineseChars, totalChars) = measureText(text)

                    // Example: 12 CJK characters measure as (12, 12), so the second test triggers
                    // truncation to the first 10.
                    if (totalChars > 20 || chineseChars > 10) {
                        val newText = truncateText(text, 10, 20)
                        it.replace(0, it.length, newText)
                    }
                    updatingText = false
                }
            }
        })
    }

    // Keeps at most maxTotal characters, skipping CJK characters beyond maxChinese
    private fun truncateText(input: String, maxChinese: Int, maxTotal: Int): String {
        val result = StringBuilder()
        var chineseCount = 0
        var totalCount = 0

        for (char in input) {
            val isChinese = char.toString().matches(Regex("[\u4e00-\u9fa5]"))
            // Over-limit CJK characters are skipped rather than ending the loop, so later non-CJK
            // characters still count toward maxTotal; for example, 11 CJK characters then "ab"
            // keeps 10 CJK characters plus "ab".
            if (isChinese && chineseCount >= maxChinese) continue
            if (totalCount >= maxTotal) break

            result.append(char)
            if (isChinese) chineseCount++
            totalCount++
        }
        return result.toString()
    }

    private fun observeViewModel() {
        viewModel.run {
            // The emitted value is ignored: each emission posts an empty string on the
            // categoryEdit channel, then leaves the screen.
            saveResult.observe(this@AcxdEditRecipeCategoryFragment) {
                LiveEventBus.get<Any>("categoryEdit").post("")
                router.goBack()
            }
        }
    }

    private val viewModel: AcxdRecipeCategoryViewModel by viewModels()

    private fun initListeners() {
        binding.btnBack.setOnClickListener {
            router.goBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Ug333kiBinding.inflate(inflater, container, false)
        return binding.root
    }

}
