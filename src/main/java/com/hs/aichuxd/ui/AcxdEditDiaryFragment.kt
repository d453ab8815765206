/*
 * Lets a user write a diary entry with text, a mood icon, a visibility choice and picked photos,
 * then publishes it. Photos go up one at a time: each is format-checked, a presigned address is
 * requested through recipeViewModel, the picUpdate result starts the file upload, and the upload's
 * success callback advances to the next photo until all are sent. After that, saveDiary is called
 * with the collected relative URLs. photoPaths, currentPhotoIndex and uploadedUrls are shared by
 * these steps, and onSubmitClick resets the last two before each attempt. The diarySaved and
 * diarySaveError results close the spinner, and a success also posts "diaryReleaseSuccess" and
 * leaves the screen.
 */
package com.hs.aichuxd.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hs.aichuxd.R
import com.hs.aichuxd.databinding.FragmentEditDiaryBinding
import com.hs.aichuxd.entity.AcxdBottomSelectedEntity
import com.hs.aichuxd.network.acxd.data.AcxdExpressionEntity
import com.hs.aichuxd.network.acxd.data.AcxdRecipePicUpdateEntity
import com.hs.aichuxd.network.acxd.vm.AcxdDiaryViewModel
import com.hs.aichuxd.network.acxd.vm.AcxdRecipeViewModel
import com.hs.aichuxd.ui.adapter.AcxdEditDiaryPhotoAdapter
import com.hs.aichuxd.utils.AcxdExpressionUtils
import com.hs.aichuxd.utils.AcxdUploadPicUtils
import com.hs.aichuxd.utils.DateTimeUtils
import com.hs.aichuxd.utils.PictureSelectorUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.thread.PictureThreadUtils
import com.app.ui.utils.BaseFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import shared.user.data.local.store.UserInfo
import java.io.File
import java.util.Locale

@Route(path = "/module_flavors/edit_diary")
class AcxdEditDiaryFragment : BaseFragment() {

    private lateinit var binding: FragmentEditDiaryBinding
    /**
     * Shown while the system permission request is open and dismissed in
     * onRequestPermissionsResult. Only this class can replace it.
     */
    var permissionDialog: PhotoSourceDialog? = null
        private set

    /**
     * Null means no mood was chosen, which submitDiary sends as expressionId 0.
     */
    @Autowired
    @JvmField
    var expressionEntity: AcxdExpressionEntity? = null

    /**
     * Assigned in initView, so the click handlers and the pick callback must not run before
     * onLazyInit.
     */
    private lateinit var photoAdapter: AcxdEditDiaryPhotoAdapter
    /**
     * viewModels() scopes both ViewModels to this fragment.
     */
    private val diaryViewModel: AcxdDiaryViewModel by viewModels()
    private val recipeViewModel: AcxdRecipeViewModel by viewModels()
    /**
     * Only one spinner is tracked. showProgressDialog overwrites this reference.
     */
    private var progressDialog: android.app.ProgressDialog? = null

    /** 待上传的图片路径列表 */
    private val photoPaths = mutableListOf<String>()

    /**
     * Optional path of a photo to preselect. initView appends it to photoPaths.
     */
    @Autowired
    @JvmField
    var addPhotoPath: String? = null

    /** 依次上传图片时记录当前下标 */
    private var currentPhotoIndex = 0

    /** 已上传图片的 relativeUrl 列表 */
    private val uploadedUrls = mutableListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is only inflated here. All view setup waits for onLazyInit.
        binding = FragmentEditDiaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initView must run first because it creates photoAdapter, which the pick callback and the
     * photo removal use.
     */
    override fun onLazyInit() {
        super.onLazyInit()
        initView()
        bindClickListeners()
        observeViewModels()
    }

    private fun initView() {
        // The date needs java.time (API O); below it only the date texts are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // "%02d" pads the day to two digits, so 7 becomes "07".
            binding.dayText.text = String.format("%02d", DateTimeUtils.currentDayOfMonth())
            binding.yearMonthWeekText.text = DateTimeUtils.currentYearMonthWeek()
        }

        photoAdapter = AcxdEditDiaryPhotoAdapter()
        // The adapter passes null for the add tile and a path for an existing photo.
        photoAdapter.setItemClickListener { url ->
            if (url == null) {
                // 点击“+”按钮，弹出选择图片来源
                val selectedEntityList = mutableListOf<AcxdBottomSelectedEntity>()
                selectedEntityList.add(AcxdBottomSelectedEntity(0, "拍摄"))
                selectedEntityList.add(AcxdBottomSelectedEntity(1, "从相册选择"))
                AcxdBottomSelectedDialog.show(requireActivity(), selectedEntityList) {
                    checkPermissionsAndOpen(it.selectedId)
                }
            } else {
                // 点击已选图片，将其移除
                photoPaths.remove(url)
                // The same mutable list is handed back to the adapter after every change.
                photoAdapter.setPhotoPaths(photoPaths)
                // Hides the grid once the last photo has been removed.
                binding.photoRecycler.visibility = if (photoPaths.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        binding.photoRecycler.adapter = photoAdapter
        // Three photos per row.
        binding.photoRecycler.layoutManager = androidx.recyclerview.widget.GridLayoutManager(
            requireContext(), 3
        )
        // 初始化传入的图片
        addPhotoPath?.let {
            photoPaths.add(it)
            photoAdapter.setPhotoPaths(photoPaths)
        }
        // With no matched user the toggle is hidden, so isSelected stays false and submitDiary
        // sends viewStatus 1.
        if (UserInfo.matchedUserInfo == null) {
            // 为空时隐藏可见范围选项
            binding.visibilityText.visibility = View.GONE
            binding.visibilityToggle.visibility = View.GONE
        }
        // 心情图标
        expressionEntity?.let {
            binding.expressionIcon.setImageResource(it.imageId)
        }
        // 照片列表是否显示
        binding.photoRecycler.visibility = if (photoPaths.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The observers use the fragment as lifecycle owner, so results are delivered only while it is
     * started.
     */
    private fun observeViewModels() {
        // 1. 获取预签名地址成功 → 开始上传图片
        recipeViewModel.picUpdate.observe(this) { data -> uploadPhoto(data) }

        // 2. 发布日记成功
        diaryViewModel.diarySaved.observe(this) {
            // The spinner is closed before going back so it does not outlive the screen.
            dismissProgressDialog()
            Toast.makeText(requireContext(), "发布成功", Toast.LENGTH_SHORT).show()
            // Posts an empty string only as a signal for listeners on that key.
            LiveEventBus.get<String>("diaryReleaseSuccess").post("")
            router.goBack()
        }

        // 3. 发布日记失败
        diaryViewModel.diarySaveError.observe(this) {
            // Shows the message carried by the error result.
            dismissProgressDialog()
            Toast.makeText(requireContext(), it.msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each handler receives the clicked view, but none of them reads it.
     */
    private fun bindClickListeners() {
        binding.expressionIcon.setOnClickListener { onExpressionIconClick(it) }
        binding.expressionTag.setOnClickListener { onExpressionTagClick(it) }
        binding.photoSourceButton.setOnClickListener { showPhotoSourceDialog(it) }
        binding.visibilityToggle.setOnClickListener { toggleVisibility(it) }
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
    }

    // -------------------------------------------------------------------------------------------
    // 发布逻辑：
    // 1. 如果没有照片 → 直接提交日记
    // 2. 如果有照片 → 校验格式 → 获取每张图片预签名地址 → 上传图片 → 提交日记
    // -------------------------------------------------------------------------------------------

    private fun onSubmitClick(view: View) {
        // Resetting here makes a retry after a failed or rejected upload start again from the
        // first photo without earlier URLs.
        currentPhotoIndex = 0
        uploadedUrls.clear()
        // Empty text stops the submit before any upload or request starts.
        if (binding.editContent.text.isEmpty()) {
            Toast.makeText(requireContext(), "请输入内容", Toast.LENGTH_SHORT).show()
            return
        }
        // With no photos the diary is saved at once with an empty images list.
        if (photoPaths.isEmpty()) {
            showProgressDialog()
            submitDiary()
            return
        }

        // 校验图片格式
        if (!validateImageFormat()) return

        // The spinner is shown only after the first format check passes. A later photo that fails
        // the check closes it again in the upload's success callback.
        showProgressDialog()
    }

    /**
     * 校验图片格式是否支持（png/jpg/jpeg）
     * - 成功 → 获取预签名地址
     * - 失败 → 提示并返回 false
     */
    private fun validateImageFormat(): Boolean {
        // Only png, jpg and jpeg pass. The check compares lowercased text after the last dot with
        // the keys.
        val mimeTypeMap = mapOf(
            "png" to "image/png",
            "jpg" to "image/jpeg",
            "jpeg" to "image/jpeg"
        )
        // For example, "/a/IMG.JPG" gives "jpg", while "/a/photo" has no dot, gives "", and is
        // rejected.
        val fileExtension = photoPaths[currentPhotoIndex]
            .substringAfterLast('.', "")
            .lowercase(Locale.ROOT)

        if (fileExtension.isBlank() || !mimeTypeMap.keys.contains(fileExtension)) {
            Toast.makeText(requireContext(), "图片格式不支持", Toast.LENGTH_SHORT).show()
            return false
        }

        // Requests a presigned address for this extension. The answer arrives through picUpdate,
        // which calls uploadPhoto.
        recipeViewModel.uploadRecipePic(fileExtension, "love")
        return true
    }

    /**
     * 上传图片
     */
    private fun uploadPhoto(uploadEntity: AcxdRecipePicUpdateEntity) {
        // currentPhotoIndex still points at the photo just validated, because it is advanced only
        // after a successful upload.
        val localPath = photoPaths[currentPhotoIndex]
        AcxdUploadPicUtils.uploadPic(
            File(localPath),
            uploadEntity.presigned_url,
            {
                // 上传成功，准备上传下一张或提交日记
                currentPhotoIndex++
                uploadedUrls.add(uploadEntity.relative_url)
                // With two photos, the first success makes the index 1 (below 2), so the second
                // photo is validated and its address requested. The second success makes it 2, and
                // submitDiary then runs with both URLs.
                if (currentPhotoIndex < photoPaths.size) {
                    // If the next photo fails the check, the spinner closes and the flow stops.
                    // uploadedUrls keeps the earlier URLs until the next submit clears them.
                    if (!validateImageFormat()) dismissProgressDialog()
                } else {
                    submitDiary()
                }
            },
            {
                // 上传失败
                PictureThreadUtils.runOnUiThread {
                    // The failure path runs through runOnUiThread, so the dismiss and the Toast
                    // happen on the main thread.
                    dismissProgressDialog()
                    Toast.makeText(
                        requireContext(),
                        "上传失败重新选择图片上传",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }

    /**
     * 提交日记到服务端
     */
    private fun submitDiary() {
        // images is a copy of uploadedUrls. expressionId is the 1-based position of the mood in
        // expressionList, so the third entry gives 3, while no mood or a mood missing from the
        // list (indexOf -1, plus 1) gives 0. viewStatus is 2 when the toggle is selected and 1
        // otherwise.
        diaryViewModel.saveDiary(
            content = binding.editContent.text.toString(),
            images = ArrayList(uploadedUrls),
            expressionId = expressionEntity?.let { AcxdExpressionUtils.expressionList.indexOf(it) + 1 } ?: 0,
            viewStatus = if (binding.visibilityToggle.isSelected) 2 else 1
        )
    }

    // -------------------------------------------------------------------------------------------
    // 选择图片逻辑
    // -------------------------------------------------------------------------------------------

    private fun checkPermissionsAndOpen(index: Int) {
        // Opening a source needs all three permissions (read, write and camera) to be granted.
        val hasRead = PermissionChecker.checkSelfPermission(
            requireActivity(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val hasWrite = PermissionChecker.checkSelfPermission(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val hasCamera =
            PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)

        if (!hasRead || !hasWrite || !hasCamera) {
            // Once a request has been answered, missing permissions lead to the settings prompt
            // instead of asking the system again. The flag lives only as long as this fragment
            // instance.
            if (permissionRequested) {
                showPermissionRationale("使用此功能前需要您先授相机、相册、存储权限。")
            } else {
                requestCameraPermissions(index)
            }
        } else {
            val pictureStyle = PictureSelectorUtils.pictureStyle()
            // An index of 1 means the album entry; any other value opens the camera.
            if (index == 1) {
                // 相册
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .apply {
                        setPictureStyle(pictureStyle)
                        maxSelectNum(1)
                        isCamera(false)
                        isCompress(true)
                        isPreviewImage(true)
                        // Allows a single compressed image. ImagePickCallback reads its
                        // compressPath.
                        forResult(ImagePickCallback(index))
                    }
            } else {
                // 拍摄
                PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .apply {
                        setPictureStyle(pictureStyle)
                        maxSelectNum(1)
                        isCamera(false)
                        isCompress(true)
                        isPreviewImage(true)
                        forResult(ImagePickCallback(index))
                    }
            }
        }
    }

    /**
     * Set in onRequestPermissionsResult after the first answer arrives.
     */
    private var permissionRequested = false

    /**
     * The chosen source index is used as the request code, so the result handler knows which
     * picker to open.
     */
    fun requestCameraPermissions(index: Int) {
        permissionDialog = PhotoSourceDialog(requireActivity()).also { it.show() }
        requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            index
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // runCatching drops any exception thrown while dismissing.
        runCatching { permissionDialog?.dismiss() }
        permissionRequested = true

        // Only grantResults[0], the CAMERA entry in the order requested, decides the outcome. An
        // empty array, as from a cancelled request, counts as denied.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(requireActivity(), "请打开权限", Toast.LENGTH_SHORT).show()
        } else {
            val pictureStyle = PictureSelectorUtils.pictureStyle()
            // requestCode carries the source index from requestCameraPermissions, with 1 meaning
            // album.
            if (requestCode == 1) {
                // 相册
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .apply {
                        setPictureStyle(pictureStyle)
                        maxSelectNum(1)
                        isCamera(false)
                        isCompress(true)
                        isPreviewImage(true)
                        forResult(ImagePickCallback(requestCode))
                    }
            } else {
                // 拍摄
                PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .apply {
                        setPictureStyle(pictureStyle)
                        maxSelectNum(1)
                        isCamera(false)
                        isCompress(true)
                        isPreviewImage(true)
                        forResult(ImagePickCallback(requestCode))
                    }
            }
        }
    }

    /**
     * Adds the first picked image to the pending photos. Cancelling does nothing.
     */
    private inner class ImagePickCallback(requestCode: Int) :
        OnResultCallbackListener<LocalMedia> {
        @SuppressLint("LogNotTimber")
        override fun onResult(result: List<LocalMedia>) {
            if (result.isNotEmpty()) {
                // compressPath is read because both pickers set isCompress(true).
                val path = result[0].compressPath
                photoPaths.add(path)
                photoAdapter.setPhotoPaths(photoPaths)
                binding.photoRecycler.visibility = if (photoPaths.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        override fun onCancel() {}
    }

    // -------------------------------------------------------------------------------------------
    // 其他交互方法
    // -------------------------------------------------------------------------------------------

    private fun onExpressionIconClick(view: View) {
        // The picked mood replaces expressionEntity, which submitDiary turns into expressionId.
        AcxdSelectedExpressionDialog.show(requireActivity()) {
            expressionEntity = it
            binding.expressionIcon.setImageResource(it.imageId)
        }
    }

    private fun onExpressionTagClick(view: View) {
        // Behaves the same as tapping the icon.
        AcxdSelectedExpressionDialog.show(requireActivity()) {
            expressionEntity = it
            binding.expressionIcon.setImageResource(it.imageId)
        }
    }

    private fun showPhotoSourceDialog(view: View) {
        val selectedEntityList = mutableListOf<AcxdBottomSelectedEntity>()
        selectedEntityList.add(AcxdBottomSelectedEntity(0, "拍摄"))
        selectedEntityList.add(AcxdBottomSelectedEntity(1, "从相册选择"))
        AcxdBottomSelectedDialog.show(requireActivity(), selectedEntityList) {
            checkPermissionsAndOpen(it.selectedId)
        }
    }

    private fun toggleVisibility(view: View) {
        // A selected toggle means the "仅自己可见" text, and submitDiary sends viewStatus 2 for it.
        binding.visibilityToggle.isSelected = !binding.visibilityToggle.isSelected
        binding.visibilityText.text =
            if (binding.visibilityToggle.isSelected) "仅自己可见" else "彼此可见"
    }

    private fun onBackClick(view: View) {
        router.goBack()
    }

    private fun showProgressDialog() {
        // Not cancelable, so the user cannot dismiss it during an upload or save.
        progressDialog = android.app.ProgressDialog(requireContext()).apply {
            setMessage("上传中...")
            setCancelable(false)
            setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER)
            show()
        }
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        // Clearing the reference makes a repeated dismiss a no-op.
        progressDialog = null
    }

    protected fun showPermissionRationale(message: String) {
        // Returns early when the activity is finishing, so no dialog is shown on a closing window.
        if (requireActivity().isFinishing) return
        val dialog = com.luck.picture.lib.dialog.PictureCustomDialog(context, R.layout.picture_wind_base_dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
        val btnCommit = dialog.findViewById<Button>(R.id.btn_commit)
        // The commit button leads to the system settings, where permissions can be granted by
        // hand.
        btnCommit.text = getString(R.string.picture_go_setting)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvContent = dialog.findViewById<TextView>(R.id.tv_content)
        tvTitle.text = getString(R.string.picture_prompt)
        tvContent.text = message
        btnCancel.setOnClickListener {
            if (!requireActivity().isFinishing) dialog.dismiss()
        }
        btnCommit.setOnClickListener {
            if (!requireActivity().isFinishing) dialog.dismiss()
            // Opens the system details page for this app after closing the prompt.
            PermissionChecker.launchAppDetailsSettings(context)
        }
        dialog.show()
    }
}
