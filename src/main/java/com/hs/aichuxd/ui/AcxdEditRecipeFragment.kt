/*
 * Runs a form for adding a recipe, or editing one passed in through routing arguments, with an
 * image, name, category, description and a toggle switch. onLazyInit fills the form from the
 * injected recipe and category list, wires the listeners, then subscribes to the view model. On
 * submit, a newly picked image goes to uploadRecipePic; its picUpdate result drives a file upload
 * to a presigned URL and then saveFood with the returned relative path. In edit mode an untouched
 * image goes straight to saveFood with the recipe's existing image. saveResult then posts a
 * "recipeChange" event and either leaves or clears the form for another entry.
 */
package com.hs.aichuxd.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hs.aichuxd.R
import com.hs.aichuxd.databinding.A7ubo6zjhBinding
import com.hs.aichuxd.entity.AcxdBottomSelectedEntity
import com.hs.aichuxd.network.acxd.data.AcxdRecipeCategoryEntity
import com.hs.aichuxd.network.acxd.data.AcxdRecipeEntity
import com.hs.aichuxd.network.acxd.vm.AcxdRecipeViewModel
import com.hs.aichuxd.utils.AcxdUploadPicUtils
import com.hs.aichuxd.utils.PictureEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.thread.PictureThreadUtils
import com.app.ui.utils.BaseFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.util.regex.Pattern

@Route(path = "/module_flavors/editRecipe")
class AcxdEditRecipeFragment : BaseFragment() {

    /**
     * Inflated in onCreateView; every listener and observer reads it, so it must exist before
     * onLazyInit runs.
     */
    private lateinit var binding: A7ubo6zjhBinding
    /**
     * Shown while the system permission request is pending, then dismissed in
     * onRequestPermissionsResult.
     */
    var permissionDialog: PhotoSourceDialog? = null
        private set
    /**
     * Becomes true after the first permission result; from then on openPicker shows the settings
     * dialog instead of asking again.
     */
    private var permissionAsked = false

    /**
     * A non-null value switches the form into edit mode. Its id goes to saveFood, and its image is
     * reused when no new picture is picked.
     */
    @JvmField
    @Autowired(name = "recipeInfo")
    var recipe: AcxdRecipeEntity? = null

    /**
     * Feeds categoryOptions; entries with id -1 are left out there.
     */
    @JvmField
    @Autowired
    var categoryList: ArrayList<AcxdRecipeCategoryEntity> = arrayListOf()

    /**
     * Shared by both text watchers so that the replace each one makes does not re-enter its own
     * truncation.
     */
    private var textUpdating = false
    /**
     * Returns the number of characters in the CJK range U+4E00–U+9FA5 and the full UTF-16 length,
     * e.g. "ab宫保鸡丁" gives (4, 6).
     */
    private fun countChineseChars(text: String): Pair<Int, Int> {
        var count = 0
        val pattern = Pattern.compile("[\u4e00-\u9fa5]") // 中文字符范围
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            count++
        }
        return Pair(count, text.length)
    }

    /**
     * Copies characters in order. Once maxChinese CJK characters are kept, further CJK ones are
     * skipped while others still pass, and copying stops at maxTotal. With limits 10/20, twelve
     * CJK characters followed by "x" give the first ten plus "x", eleven characters in all.
     */
    private fun truncateText(text: String, maxChinese: Int, maxTotal: Int): String {
        val result = StringBuilder()
        var chineseCount = 0
        var totalCount = 0

        for (char in text) {
            val isChinese = Pattern.matches("[\u4e00-\u9fa5]", char.toString())

            if (isChinese && chineseCount >= maxChinese) {
                continue
            }
            if (totalCount >= maxTotal) {
                break
            }

            result.append(char)
            if (isChinese) chineseCount++
            totalCount++
        }
        return result.toString()
    }

    /**
     * Local path of a picture picked in this session, empty when none is picked; its extension
     * selects the upload type.
     */
    var imagePath = ""
    /**
     * Must be set before saveRecipe runs. editCategory is only filled from a selection, so the
     * submit check that editCategory is not empty guards this.
     */
    var selectedCategory: AcxdBottomSelectedEntity? = null
    val categoryOptions = mutableListOf<AcxdBottomSelectedEntity>()
    private val viewModel: AcxdRecipeViewModel by viewModels<AcxdRecipeViewModel>()
    /**
     * Sends 2 as the sale status when the switch is selected, else 1; recipe?.id is null for a new
     * recipe.
     */
    private fun saveRecipe(image: String) {
        viewModel.saveFood(
            selectedCategory?.selectedId!!,
            image,
            binding.editName.text.toString(),
            if (binding.ivSoldOutSwitch.isSelected) 2 else 1,
            binding.editDetail.text.toString(),
            recipe?.id
        )
    }

    /**
     * Set by populateEditForm. It lets submit go ahead without a new image and picks what happens
     * after a save.
     */
    private var editMode = false

    /**
     * Id 1 opens the gallery and any other id, 0 from the source sheet, opens the camera, each for
     * one compressed image. The result arrives in ImageResultCallback. Without all three
     * permissions, the first attempt requests them using id as the request code, so the result
     * handler can reopen the same source.
     */
    private fun openPicker(id: Int) {
        if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) && com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) && com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            )
        ) {
            if (id == 1) {
                PictureSelector.create(this@AcxdEditRecipeFragment)
                    .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                    .imageEngine(PictureEngine.createEngine())
                    .maxSelectNum(1)
                    .isCamera(false)
                    .isCompress(true)
                    .isPreviewImage(true)
                    .forResult(ImageResultCallback(id))
            } else {
                PictureSelector.create(this@AcxdEditRecipeFragment)
                    .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                    .imageEngine(PictureEngine.createEngine())
                    .maxSelectNum(1)
                    .isCamera(false)
                    .isCompress(true)
                    .isPreviewImage(true)
                    .forResult(ImageResultCallback(id))
            }
        } else {
            if (permissionAsked) {
                showPermissionDialog("使用此功能前需要您先授相机、相册、存储权限。")
            } else {
                requestCameraPermissions(id)
            }
        }
    }

    private fun populateEditForm() {
        // An id of -1 is never offered as a choice.
        if (categoryList.size > 0) {
            categoryList.forEach {
                if (it.id != -1) {
                    categoryOptions.add(
                        AcxdBottomSelectedEntity(
                            it.id,
                            it.category_name
                        )
                    )
                }
            }
        }
        // Local copy so the mutable property can be smart-cast to non-null.
        val rpData = recipe
        if (rpData == null) {
            editMode = false
        } else {
            editMode = true
            // A visible vShowPic marks the existing picture as kept, which lets submit go ahead
            // with an empty imagePath.
            binding.vShowPic.visibility = View.VISIBLE
            Glide.with(binding.ivRecipePic)
                .load(rpData.full_image).apply(RequestOptions.fitCenterTransform())
                .into(binding.ivRecipePic)
            binding.editName.setText(Editable.Factory.getInstance().newEditable(rpData.food_name))
            binding.editDetail.setText(Editable.Factory.getInstance().newEditable(rpData.description))
            // The last match wins. With no match the category field stays empty, and submit will
            // ask for a category.
            categoryOptions.forEach {
                if (it.selectedId == rpData.category_id) {
                    selectedCategory = it
                }
            }
            if (selectedCategory != null) {
                binding.editCategory.setText(
                    Editable.Factory.getInstance().newEditable(selectedCategory?.title)
                )
            }
            // Sale status 2 maps to the selected switch, the same mapping saveRecipe uses.
            binding.ivSoldOutSwitch.isSelected = rpData.sale_status == 2
        }
    }

    private fun setupListeners() {
        binding.vAddPic.setOnClickListener {
            // A new picture can only be picked once the shown one has been deleted.
            if (binding.vShowPic.visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            val selectList = arrayListOf<AcxdBottomSelectedEntity>()
            // These ids are passed unchanged to openPicker.
            selectList.add(AcxdBottomSelectedEntity(0, "拍摄"))
            selectList.add(AcxdBottomSelectedEntity(1, "从相册选择"))
            AcxdBottomSelectedDialog.show(requireActivity(), selectList) {
                openPicker(it.selectedId)
            }
        }
        binding.ivDeletePic.setOnClickListener {
            AcxdTipDialog.show(
                requireActivity(),
                "温馨提示", "删除后不可恢复，继续吗？", "取消", "确定"
            ) {
                // Only result 1 clears the picture. Hiding vShowPic also removes the edit-mode
                // allowance to keep the recipe's image, so submit then needs a new one.
                if (it == 1) {
                    imagePath = ""
                    binding.vShowPic.visibility = View.INVISIBLE
                }
            }
        }
        binding.ivBack.setOnClickListener {
            this.router.goBack()
        }
        binding.vCategory.setOnClickListener {
            AcxdBottomSelectedDialog.show(requireActivity(), categoryOptions) {
                selectedCategory = it
                binding.editCategory.setText(
                    Editable.Factory.getInstance().newEditable(it.title)
                )
            }
        }
        binding.ivSoldOutSwitch.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        binding.tvAdd.setOnClickListener {
            var message = "图片不能为空~"
            if ((imagePath.isEmpty() && !editMode) || binding.editName.text.isEmpty() ||
                binding.editCategory.text.isEmpty() ||
                binding.editDetail.text.isEmpty()
            ) {
                // With no image chosen or kept the message stays "image required", even when text
                // fields are also empty; otherwise it names the empty field.
                if (imagePath.isNotEmpty() || (editMode && binding.vShowPic.visibility == View.VISIBLE)) {
                    message =
                        if (binding.editName.text.isEmpty()) "名称字段不能为空~"
                        else if (binding.editCategory.text.isEmpty()) "分类字段不能为空~"
                        else if (binding.editDetail.text.isEmpty()) "描述字段不能为空~"
                        else "请完整填写内容"
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A new picture is uploaded first; saving continues in the picUpdate observer.
            if (imagePath.isNotEmpty()) {
                val allowedExtensions = mapOf(
                    "png" to "image/png",
                    "jpg" to "image/jpeg",
                    "jpeg" to "image/jpeg"
                )
                // The default of "" makes a path with no dot yield a blank extension, e.g.
                // "/a/IMG_1.JPG" gives "jpg" and "/a/IMG_1" gives "".
                val extension = imagePath.substringAfterLast('.', "").lowercase()
                if (extension.isBlank()) {
                    Toast.makeText(requireContext(), "图片格式不支持", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (!allowedExtensions.keys.contains(extension)) {
                    Toast.makeText(requireContext(), "图片格式不支持", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Requests an upload target for this extension; the response arrives through
                // picUpdate.
                viewModel.uploadRecipePic(extension, "love")
            } else {
                // Reached only in edit mode with no new picture. A hidden preview means the old
                // picture was deleted, otherwise the recipe's stored image path is saved again.
                if (binding.vShowPic.visibility != View.VISIBLE)
                    Toast.makeText(requireContext(), "图片不能为空~", Toast.LENGTH_SHORT).show()
                else
                    saveRecipe(recipe?.image!!)
            }
        }
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Caps the name at 10 CJK characters and 20 characters in all.
            override fun afterTextChanged(s: Editable?) {
                if (textUpdating || s == null) return

                textUpdating = true
                val currentText = s.toString()

                val (chineseCount, totalCount) = countChineseChars(currentText)

                if (chineseCount > 10 || totalCount > 20) {
                    // 截断逻辑：先处理中文，再处理总字符
                    val newText = truncateText(
                        text = currentText,
                        maxChinese = 10,
                        maxTotal = 20
                    )

                    // replace fires afterTextChanged again; textUpdating makes that nested call
                    // return at once.
                    s.replace(0, s.length, newText)
                }

                textUpdating = false
            }
        })
        binding.editDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (textUpdating || s == null) return

                textUpdating = true
                val currentText = s.toString()

                val (chineseCount, totalCount) = countChineseChars(currentText)

                // Caps the description at 100 CJK characters and 200 characters in all.
                if (chineseCount > 100 || totalCount > 200) {
                    // 截断逻辑：先处理中文，再处理总字符
                    val newText = truncateText(
                        text = currentText,
                        maxChinese = 100,
                        maxTotal = 200
                    )

                    s.replace(0, s.length, newText)
                }

                textUpdating = false
            }
        })
    }

    /**
     * Builds a dialog the user cannot cancel; its commit button dismisses it and opens this app's
     * details page in system settings.
     */
    protected fun showPermissionDialog(message: String) {
        if (requireActivity().isFinishing) {
            return
        }
        val dialog =
            com.luck.picture.lib.dialog.PictureCustomDialog(
                context,
                R.layout.picture_wind_base_dialog
            )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
        val btnCommit = dialog.findViewById<Button>(R.id.btn_commit)
        btnCommit.text = getString(R.string.picture_go_setting)
        val contentTextView = dialog.findViewById<TextView>(R.id.tv_content)
        val titleTextView = dialog.findViewById<TextView>(R.id.tvTitle)
        titleTextView.text = getString(R.string.picture_prompt)
        contentTextView.text = message
        btnCancel.setOnClickListener {
            if (!requireActivity().isFinishing) {
                dialog.dismiss()
            }
        }
        btnCommit.setOnClickListener {
            if (!requireActivity().isFinishing) {
                dialog.dismiss()
            }
            com.luck.picture.lib.permissions.PermissionChecker.launchAppDetailsSettings(context)
        }
        dialog.show()
    }

    /**
     * Fills the form, attaches the listeners, then starts observing the view model.
     */
    override fun onLazyInit() {
        super.onLazyInit()
        populateEditForm()
        setupListeners()
        observeViewModel()
    }

    /**
     * The id becomes the request code so the result handler knows which picker to open. The dialog
     * is kept in permissionDialog so that handler can dismiss it.
     */
    fun requestCameraPermissions(id: Int) {
        val dialog = PhotoSourceDialog(requireActivity())
        dialog.show()
        permissionDialog = dialog
        val permissions = arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        requestPermissions(permissions, id)
    }

    private fun observeViewModel() {
        // Uploads the file at imagePath to the presigned URL and, on success, saves the recipe
        // with the relative URL. The failure toast is posted to the UI thread because the callback
        // may arrive on another thread.
        viewModel.picUpdate.observe(this) { data ->
            AcxdUploadPicUtils.uploadPic(
                file = File(imagePath),
                uploadUrl = data.presigned_url,
                onSuccess = { _ -> saveRecipe(data.relative_url) }, onFailure = { _ ->
                    PictureThreadUtils.runOnUiThread {
                        Toast.makeText(
                            requireContext(),
                            "上传失败重新选择图片上传",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            )
        }
        // The posted event lets other screens listening on "recipeChange" react to the save.
        viewModel.saveResult.observe(this) {
            LiveEventBus.get<Any>("recipeChange").post("")
            if (editMode) {
                router.goBack()
            } else {
                AcxdTipDialog.show(
                    requireActivity(),
                    "温馨提示", "添加菜品成功，是否继续添加？", "返回菜单页", "继续添加"
                ) {
                    // 0 leaves the screen. Any other answer clears the form for the next dish, but
                    // selectedCategory keeps its old value until a new one is picked.
                    if (it == 0) router.goBack()
                    else {
                        imagePath = ""
                        binding.vShowPic.visibility = View.INVISIBLE
                        binding.editName.text.clear()
                        binding.editDetail.text.clear()
                        binding.editCategory.text.clear()
                        binding.ivSoldOutSwitch.isSelected = false
                    }
                }
            }
        }
        // Errors are shown on the UI thread through the same helper the upload failure uses.
        viewModel.error.observe(this) {
            PictureThreadUtils.runOnUiThread {
                Toast.makeText(requireContext(), it.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager attaches the returned root.
        binding = A7ubo6zjhBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission dialog may already be gone, for example if the activity was recreated, so
        // failures on dismiss are ignored.
        runCatching {
            permissionDialog?.dismiss()
        }
        permissionAsked = true
        // Only the first grant result is read, which is CAMERA in the array
        // requestCameraPermissions sends.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The request code carries the id from openPicker, so 1 reopens the gallery and any
            // other value opens the camera.
            if (requestCode == 1) {
                PictureSelector.create(this@AcxdEditRecipeFragment)
                    .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                    .imageEngine(PictureEngine.createEngine())
                    .maxSelectNum(1)
                    .isCamera(false)
                    .isCompress(true)
                    .isPreviewImage(true)
                    .forResult(ImageResultCallback(requestCode))
            } else {
                PictureSelector.create(this@AcxdEditRecipeFragment)
                    .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                    .imageEngine(PictureEngine.createEngine())
                    .maxSelectNum(1)
                    .isCamera(false)
                    .isCompress(true)
                    .isPreviewImage(true)
                    .forResult(ImageResultCallback(requestCode))
            }
        } else {
            // Denial only shows a toast; the next openPicker call shows the settings dialog
            // because permissionAsked is now true.
            Toast.makeText(
                requireActivity(),
                "请打开权限",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Takes the first selected item, shows it in the preview and stores its path in imagePath for
     * the next submit.
     */
    private inner class ImageResultCallback(id: Int) :
        OnResultCallbackListener<LocalMedia> {
        @SuppressLint("LogNotTimber")
        override fun onResult(result: List<LocalMedia>) {
            if (result.size > 0) {
                // compressPath is used because both pickers are built with isCompress(true).
                val path = result[0].compressPath
                imagePath = path
                binding.vShowPic.visibility = View.VISIBLE
                binding.ivRecipePic.setImageURI(Uri.parse(path))
            }
        }

        /**
         * Cancelling leaves imagePath and the preview as they were.
         */
        override fun onCancel() {
        }
    }
}
