/*
 * Hosts an H5 page inside a bridge-enabled WebView and serves it two JavaScript handlers. One
 * handler returns the API base, a bearer token and an app id. The other lets the page pick a photo
 * and later receive the uploaded file's URLs. The photo path runs from chooseImage through a
 * choice dialog, a permission check or request, the picture selector and an extension check, then
 * to the recipe view model, whose picUpdate result triggers the upload to a presigned URL.
 * imagePath and responseCallback carry state across these asynchronous steps. Load errors swap the
 * WebView for a retry layout, and login or role events reload the page.
 */
package com.hf.axsjjling

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import shared.user.data.local.store.UserInfo
import com.app.ui.utils.BaseFragment
import com.app.ui.utils.BridgeRegisterHelper
import com.hs.aichuxd.R
import com.hs.aichuxd.entity.AcxdBottomSelectedEntity
import com.hs.aichuxd.network.acxd.data.AcxdRecipePicUpdateEntity
import com.hs.aichuxd.network.acxd.vm.AcxdRecipeViewModel
import com.hs.aichuxd.ui.AcxdBottomSelectedDialog
import com.hs.aichuxd.ui.PhotoSourceDialog
import com.hs.aichuxd.utils.AcxdProgressView
import com.hs.aichuxd.utils.AcxdUploadPicUtils
import com.hs.aichuxd.utils.ImageEngine
import com.hs.aichuxd.utils.PhoneUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.dialog.PictureCustomDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.thread.PictureThreadUtils
import wendu.webviewjavascriptbridge.WVJBWebView
import java.io.File
import java.util.Locale
import org.json.JSONObject

@Route(path = "/module_flavors/web_thrid")
class AxjlWebviewFragment : BaseFragment() {
    /**
     * Filled by the router's autowiring when a url argument is passed; a null value is replaced by
     * the default page in initWebView before loading.
     */
    @JvmField
    @Autowired(required = false)
    var url: String? = "https://h5.service.example/mw003/tab1"

    private var webView: WVJBWebView? = null
    private var networkErrorLayout: ConstraintLayout? = null
    private var progressView: AcxdProgressView? = null
    /**
     * Local path of the last chosen compressed image; set by PickResultListener, read by uploadPic
     * when the view model answers, and reset to empty only after a successful reply.
     */
    var imagePath = ""
    /**
     * Reply channel of the pending chooseImage call; a later chooseImage overwrites it, and
     * uploadPic answers it once and then clears it.
     */
    private var responseCallback: WVJBWebView.WVJBResponseCallback<Any>? = null
    /**
     * Becomes true after the first permission result arrives; from then on, missing permissions
     * lead to the settings dialog instead of a new system request.
     */
    private var permissionRequested = false

    private val recipeViewModel: AcxdRecipeViewModel by viewModels()
    /**
     * Shown while the system permission prompt is open and dismissed in
     * onRequestPermissionsResult.
     */
    var loadingDialog: PhotoSourceDialog? = null
        private set
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_acxd_webview, container, false)
    }

    /**
     * Views are looked up before the observers and handlers that use them, and the picUpdate
     * observer is attached before the page can ask for an upload.
     */
    override fun onLazyInit() {
        super.onLazyInit()
        webView = view?.findViewById(R.id.wv_king)
        networkErrorLayout = view?.findViewById(R.id.cl_neterror)
        progressView = view?.findViewById(R.id.pb_loadnet)
        observeData()
        initWebView()
        initEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the WebView together with the fragment's view.
        webView?.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed on to BridgeRegisterHelper.
        BridgeRegisterHelper.handleActivityResult(requestCode, resultCode, data)
    }

    private fun observeData() {
        // Each upload-URL result from the view model starts the upload of the file at imagePath;
        // the observer is bound to this fragment's lifecycle.
        recipeViewModel.picUpdate.observe(this) { res ->
            uploadPic(res)
        }
    }

    private fun initWebView() {
        // Without a context nothing is set up, including the event observers at the end.
        if (context == null) return
        webView?.let { view ->
            BridgeRegisterHelper.setupChromeClient(
                fragment = this,
                webView = view,
                baseWebChromeClient = ProgressChromeClient()
            )
            val settings: WebSettings = view.getSettings()
            settings.setAllowFileAccess(true)
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            
            // Both error callbacks, the request-based one and the older error-code one, switch to
            // the error layout.
            BridgeRegisterHelper.registerHandler(
                webView = view,
                baseWebViewClient = object : WebViewClient() {
                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        showErrorState()
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?
                    ) {
                        showErrorState()
                    }
                }
            )
            
            // The default page is restored here so the url!! below cannot throw.
            if (url == null) {
                url = "https://h5.service.example/mw003/tab1"
            }
            BridgeRegisterHelper.loadH5Page(
                webView = view,
                h5Url = url!!,
                arguments = arguments
            )
            
            // The page calls getEquipmentInformation for the API base and session token;
            // chooseImage starts the photo flow, and its answer arrives later through
            // responseCallback.
            view.registerHandler(
                "getEquipmentInformation",
                object : WVJBWebView.WVJBHandler<Any, Any> {
                    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
                        sendEquipmentInfo(data, callback)
                    }
                }
            )

            view.registerHandler(
                "chooseImage",
                object : WVJBWebView.WVJBHandler<Any, Any> {
                    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
                        showPickerDialog(data, callback)
                    }
                }
            )
        }
        // These observers are registered even when webView is null; both login and role events
        // reload the page through reloadWebView.
        LiveEventBus.get<Any>("loginSuccess").observe(this) { onLoginSuccess(it) }
        LiveEventBus.get<Any>("roleChange").observe(this) { onRoleChange(it) }
    }

    private fun onLoginSuccess(it: Any?) {
        reloadWebView()
    }

    private fun onRoleChange(it: Any?) {
        reloadWebView()
    }

    private fun sendEquipmentInfo(
        data: Any?,
        callback: WVJBWebView.WVJBResponseCallback<Any>
    ) {
        // The session goes only to the app's own H5 pages, not to any other page the view shows.
        if (listOf("https://h5.service.example/", "https://h5.home.example/").none { webView?.url?.startsWith(it) == true }) return
        val callData = JSONObject()
        callData.put("apiurl", "https://api.service.example/")
        // Built fresh on each call from UserInfo.token, prefixed with Bearer.
        callData.put("token", "Bearer ${UserInfo.token}")
        callData.put("app-id", "YOUR_APP_ID")
        callback.onResult(callData.toString())
    }

    private fun showPickerDialog(
        data: Any?,
        callback: WVJBWebView.WVJBResponseCallback<Any>
    ) {
        // This list shadows the data parameter; id 0 is the camera entry and id 1 the gallery
        // entry, since checkPermissionAndPick and onRequestPermissionsResult treat type 1 as
        // gallery and anything else as camera.
        val data = mutableListOf<AcxdBottomSelectedEntity>()
        data.add(AcxdBottomSelectedEntity(0, "拍摄"))
        data.add(AcxdBottomSelectedEntity(1, "从相册选择"))
        AcxdBottomSelectedDialog.show(requireActivity(), data) { entity ->
            checkPermissionAndPick(entity.selectedId)
        }
        // Stored for uploadPic; a second chooseImage before the upload finishes replaces the
        // earlier callback, which then gets no reply.
        responseCallback = callback
    }

    private fun uploadPic(res: AcxdRecipePicUpdateEntity) {
        // On success the page receives the relative and presigned URLs as JSON, exactly once. On
        // failure only a toast is posted to the UI thread and responseCallback stays pending, so a
        // new pick can still answer it.
        AcxdUploadPicUtils.uploadPic(
            File(imagePath), res.presigned_url,
            onSuccess = {
                val callData = JSONObject()
                callData.put("relative_url", res.relative_url)
                callData.put("presigned_url", res.presigned_url)
                responseCallback?.let {
                    it.onResult(callData.toString())
                    responseCallback = null
                    imagePath = ""
                }
            },
            onFailure = {
                PictureThreadUtils.runOnUiThread {
                    Toast.makeText(requireContext(), "上传失败重新选择图片上传", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * Takes the compressed path of the first picked item, checks its extension, and asks the view
     * model for an upload URL.
     */
    private inner class PickResultListener(
        type: Int
    ) : OnResultCallbackListener<LocalMedia> {
        @SuppressLint("LogNotTimber")
        override fun onResult(result: List<LocalMedia>) {
            if (result.size > 0) {
                // compressPath is set because every picker here is built with isCompress(true).
                imagePath = result[0].compressPath
                val map = mapOf(
                    "png" to "image/png",
                    "jpg" to "image/jpeg",
                    "jpeg" to "image/jpeg"
                )
                // Example: /p/IMG_1.JPG gives jpg and is accepted; /p/photo without a dot gives an
                // empty extension; /p/a.webp gives webp, which is not among the png, jpg and jpeg
                // keys.
                val ext = imagePath.substringAfterLast('.', "").lowercase(Locale.ROOT)
                if (ext.isBlank()) {
                    Toast.makeText(requireContext(), "图片格式不支持", Toast.LENGTH_SHORT).show()
                    return
                }
                if (!map.keys.contains(ext)) {
                    Toast.makeText(requireContext(), "图片格式不支持", Toast.LENGTH_SHORT).show()
                    return
                }
                // The answer comes back through picUpdate, observed in observeData, which then
                // calls uploadPic.
                recipeViewModel.uploadRecipePic(ext, "love")
            }
        }

        /**
         * Cancelling leaves responseCallback pending.
         */
        override fun onCancel() {
        }
    }

    /**
     * The pick type doubles as the request code, so onRequestPermissionsResult opens the gallery
     * for 1 and the camera otherwise.
     */
    fun requestPermissionsForPick(type: Int) {
        val dialog = PhotoSourceDialog(requireActivity())
        dialog.show()
        loadingDialog = dialog
        requestPermissions(
            arrayOf<String>(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE), type
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Dismissal errors are swallowed so the result handling below still runs.
        try {
            loadingDialog?.dismiss()
        } catch (_: Throwable) {
        }
        permissionRequested = true
        // Only the first result decides whether the picker opens; with the request order used
        // here, that is the CAMERA result.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageEngine.create()).maxSelectNum(1)
                    .isCamera(false).isCompress(true).isPreviewImage(true)
                    .forResult(
                        PickResultListener(
                            requestCode
                        )
                    )
            } else {
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                    .imageEngine(ImageEngine.create()).maxSelectNum(1)
                    .isCamera(false).isCompress(true).isPreviewImage(true)
                    .forResult(
                        PickResultListener(
                            requestCode
                        )
                    )
            }
        } else {
            Toast.makeText(requireActivity(), "请打开权限", Toast.LENGTH_SHORT).show()
        }
    }

    private fun checkPermissionAndPick(type: Int) {
        // All three permissions must be held to open the picker directly. Otherwise the first
        // attempt asks the system, and later attempts show the settings dialog.
        val need = PermissionChecker.checkSelfPermission(
            requireActivity(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) &&
                PermissionChecker.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) && PermissionChecker.checkSelfPermission(
            requireActivity(),
            Manifest.permission.CAMERA
        )
        if (need) {
            if (type == 1) {
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageEngine.create()).maxSelectNum(1)
                    .isCamera(false).isCompress(true).isPreviewImage(true)
                    .forResult(PickResultListener(type))
            } else {
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                    .imageEngine(ImageEngine.create()).maxSelectNum(1)
                    .isCamera(false).isCompress(true).isPreviewImage(true)
                    .forResult(PickResultListener(type))
            }
            return
        }
        if (permissionRequested) {
            showPermissionDeniedDialog("使用此功能前需要您先授相机、相册、存储权限。")
        } else {
            requestPermissionsForPick(type)
        }
    }

    protected fun showPermissionDeniedDialog(content: String?) {
        // Skipped while the activity is finishing, since the dialog needs a live window.
        if (requireActivity().isFinishing()) {
            return
        }
        // A non-cancelable prompt: the cancel button only closes it, and the confirm button also
        // opens the app's settings page.
        val dialog = PictureCustomDialog(
            context,
            R.layout.picture_wind_base_dialog
        )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
        val btnCommit = dialog.findViewById<Button>(R.id.btn_commit)
        btnCommit.setText(getString(R.string.picture_go_setting))
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvContent = dialog.findViewById<TextView>(R.id.tv_content)
        tvTitle.setText(getString(R.string.picture_prompt))
        tvContent.setText(content)
        btnCancel.setOnClickListener(View.OnClickListener { v: View? ->
            if (!requireActivity().isFinishing()) {
                dialog.dismiss()
            }
        })
        btnCommit.setOnClickListener(View.OnClickListener { v: View? ->
            if (!requireActivity().isFinishing()) {
                dialog.dismiss()
            }
            // Runs even when the dismissal above was skipped.
            PermissionChecker.launchAppDetailsSettings(getContext())
        })
        dialog.show()
    }

    /**
     * ProgressChromeClient shows the WebView again only once a reload reaches 100 with this layout
     * hidden.
     */
    private fun showErrorState() {
        networkErrorLayout?.setVisibility(View.VISIBLE)
        webView?.setVisibility(View.GONE)
    }

    private fun initEvent() {
        networkErrorLayout?.setOnClickListener(View.OnClickListener { v: View ->
            onRetryClick(
                v
            )
        })
        view?.findViewById<AppCompatImageView?>(R.id.iv_back)?.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onBackClick(view: View) {
        router.goBack()
    }

    private fun onRetryClick(view: View?) {
        // With no network the error layout stays up and only a toast appears.
        if (PhoneUtils.isNetworkAvailable(context)) {
            // 网络可用时重新加载页面
            reloadWebView()
        } else {
            showToastRes(R.string.check_net_error)
        }
    }

    /**
     * The WebView stays hidden here until ProgressChromeClient sees progress 100.
     */
    fun reloadWebView() {
        // 隐藏错误布局，显示加载中布局
        networkErrorLayout?.setVisibility(View.GONE)
        progressView?.setVisibility(View.VISIBLE)

        BridgeRegisterHelper.reloadWebView(webView)
    }

    override fun onResume() {
        super.onResume()
        // The WebView's resume and pause follow the fragment's.
        webView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                // 页面加载完成，隐藏进度条
                progressView?.setVisibility(View.GONE)
            } else {
                // 更新进度条进度
                progressView?.setProgress(newProgress)
            }

            // 如果页面成功加载（进度为100%），显示 WebView
            if (webView != null) {
                // Example: after an error the WebView is GONE; a retry hides the error layout, and
                // at progress 100 both are GONE, so the WebView becomes visible. If an error shows
                // the layout again during the reload, the WebView stays hidden.
                if (webView?.getVisibility() == View.GONE && networkErrorLayout?.getVisibility() == View.GONE && newProgress == 100) {
                    webView?.setVisibility(View.VISIBLE)
                }
            }

            super.onProgressChanged(view, newProgress)
        }
    }
}
