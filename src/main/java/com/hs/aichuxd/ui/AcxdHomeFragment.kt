/*
 * Drives the home screen: it sets the saved background, plays looping background music, shows the
 * user's match and role state, and lets the user post a short diary, pick a photo or expression,
 * and open related pages. onCreateView inflates the binding, and onLazyInit then builds the view,
 * wires the clicks, subscribes to the view models and event buses, and starts the music. Every
 * result handler writes into the shared UserInfo object (matchedUserInfo, roleType) and then calls
 * updateMatchInfo, which redraws the matched or unmatched layout from that state alone.
 * TabLockManager locks tabs 1 and 2 whenever no matched user is known. Photo picking checks
 * runtime permissions first, then opens PictureSelector and routes the chosen image to the
 * edit_diary page.
 */
package com.hs.aichuxd.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.hs.aichuxd.R
import com.hs.aichuxd.databinding.HomeBinding
import com.hs.aichuxd.entity.AcxdBottomSelectedEntity
import com.hs.aichuxd.network.acxd.data.AcxdMatchedUserInfoEntity
import com.hs.aichuxd.network.acxd.data.AcxdRoleEntity
import com.hs.aichuxd.network.acxd.vm.AcxdDiaryViewModel
import com.hs.aichuxd.network.acxd.vm.AcxdMatchDateViewModel
import com.hs.aichuxd.network.acxd.vm.AcxdMatchedUserInfoViewModel
import com.hs.aichuxd.network.acxd.vm.AcxdRoleViewModel
import com.hs.aichuxd.utils.BgMusicSettings
import com.hs.aichuxd.utils.DateTimeUtils
import com.hs.aichuxd.utils.LoadingHelper
import com.hs.aichuxd.utils.MediaPathConfig
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.dialog.PictureCustomDialog
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.entity.LocalMedia
import com.app.ui.utils.BaseFragment
import com.fenmelin.ui.utils.data.Push
import com.fenmelin.ui.utils.data.TabJumpEvent
import com.fenmelin.ui.utils.data.TabLockManager
import com.ralratec.cfleda.entity.AcxdApiException
import com.jeremyliao.liveeventbus.LiveEventBus
import shared.user.data.local.store.UserInfo

/**
 * Registered under this path so the router can open it by string, the same way this screen opens
 * the other pages.
 */
@Route(path = "/module_flavors/home")
class AcxdHomeFragment : BaseFragment() {
    /**
     * Assigned only in onCreateView, and every handler below reads it, so all of them must run
     * after the view has been created.
     */
    private lateinit var binding: HomeBinding

    /**
     * Each model is scoped to this fragment and created on first access; their results arrive
     * through the observers added in observeViewModels.
     */
    private val matchedUserInfoModel: AcxdMatchedUserInfoViewModel by viewModels()
    private val roleModel: AcxdRoleViewModel by viewModels()
    private val diaryModel: AcxdDiaryViewModel by viewModels()
    private val matchDateModel: AcxdMatchDateViewModel by viewModels()

    // ----------------------------------------------
    //                 生命周期管理
    // ----------------------------------------------
    override fun onLazyInit() {
        // The base class runs its own lazy setup before any of the home setup below.
        super.onLazyInit()
        // 初始化主页界面
        initHomeView()
        // 绑定点击监听
        bindClickListeners()
        // 绑定ViewModel
        observeViewModels()
        // 开启音乐播放
        playBgMusic()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 初始化 ViewBinding
        binding = HomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * 初始化主页界面
     */
    private fun initHomeView() {
        // 应用保存的背景
        if (BgMusicSettings.bgRes != 0) {
            // A non-zero bgRes means a background was already chosen, so that choice is reused
            // across visits.
            binding.homeBgImage.setImageResource(BgMusicSettings.bgRes)
        } else {
            // Zero means no background is set yet, so the default is stored back and later reads
            // of BgMusicSettings.bgRes see home_bg.
            BgMusicSettings.bgRes = R.drawable.home_bg
            binding.homeBgImage.setImageResource(BgMusicSettings.bgRes)
        }

        // When logged out, the role and match fetches are skipped; onLoginStateChanged repeats the
        // same two calls once a login succeeds with state 0.
        if (!UserInfo.isLogin()) {
            router.push("/module_flavors/login")
        } else {
            // 获取身份
            roleModel.getUserRoleInfo()
            // 查询匹配关系
            matchedUserInfoModel.fetchMatchedUserInfo()
        }

        // 根据是否匹配到人
        if (UserInfo.matchedUserInfo == null) {
            // 锁定除第一个Tab之外的其他Tab（索引1和2）
            TabLockManager.lockTabs(listOf(1, 2))
        } else {
            // The tab locks here follow whatever match is cached now; the fetch result replaces
            // them later through onMatchedUserChanged or onMatchError.
            TabLockManager.clearLockedTabs()
        }
        // 更新匹配信息
        updateMatchInfo()
    }

    private fun onChangeHomeBgClick() {
        // The dialog hands back the chosen drawable resource, which is shown at once.
        AcxdChangeHomeBgDialog.show(requireActivity()) {
            binding.homeBgImage.setImageResource(it)
        }
    }

    private fun onChangeBgMusicClick() {
        // playBgMusic releases the current player and reads BgMusicSettings.musicRes again, so the
        // callback restarts playback from whatever setting is current.
        AcxdChangeBgMusicDialog.show(requireActivity()) {
            // 播放音乐
            playBgMusic()
        }
    }

    private fun onSelectDateClick() {
        // Changing the date needs both a login and a cached match; otherwise the click does
        // nothing and gives no feedback.
        if (UserInfo.isLogin() && UserInfo.matchedUserInfo != null) {
            AcxdSelectedDateDialog.show(requireActivity()) {
                // 修改匹配日期
                matchDateModel.setMatchDate(it)
            }
        }
    }

    private fun onBindClick() {
        if (UserInfo.matchedUserInfo == null) {
            // The bind page only opens for users without a match, with pageType 1.
            router.push("/module_flavors/bind", mapOf("pageType" to 1))
        }
    }

    private fun onGoDiaryClick() {
        router.push("/module_flavors/diary")
    }

    private fun onExpressionClick() {
        AcxdSelectedExpressionDialog.show(requireActivity()) {
            // The chosen expression entity is passed to the diary editor under the key
            // expressionEntity.
            router.push("/module_flavors/edit_diary", mapOf("expressionEntity" to it))
        }
    }

    private fun onWebLinkClick() {
        // Opens the in-app web page route with a fixed url argument.
        router.push("/module_flavors/web_thrid", mapOf("url" to "https://h5.home.example/mw003/tab2"))
    }

    private fun onHistoricalOrdersClick() {
        router.push("/module_flavors/historicalorders")
    }

    private fun onWhatToEatClick() {
        router.push("/module_flavors/whattoeat")
    }

    private fun onFeederRoleClick() {
        // 投喂达人
        // 改变自己身份
        if (UserInfo.roleType == 1) {
            // Role 1 is already active, so only a toast is shown; otherwise selectRole(1) runs and
            // its result arrives in onRoleChanged.
            Toast.makeText(requireContext(), "您当前已是投喂达人角色了", Toast.LENGTH_SHORT).show()
        } else {
            roleModel.selectRole(1)
        }
    }

    /**
     * This mirrors onFeederRoleClick for role 2.
     */
    private fun onCompanionRoleClick() {
        // 干饭搭子
        if (UserInfo.roleType == 2) {
            Toast.makeText(requireContext(), "您当前已是干饭搭子角色了", Toast.LENGTH_SHORT).show()
        } else {
            roleModel.selectRole(2)
        }
    }

    /**
     * 绑定点击监听
     */
    private fun bindClickListeners() {
        // 前往绑定
        binding.bindText.setOnClickListener { onBindClick() }
        // 投喂达人
        binding.breederImage.setOnClickListener { onFeederRoleClick() }
        // 干饭搭子
        binding.eatImage.setOnClickListener { onCompanionRoleClick() }
        // 吃什么
        binding.operation1Image.setOnClickListener { onWhatToEatClick() }
        // 高级特权
        binding.operation2Image.setOnClickListener { onWebLinkClick() }
        // 历史订单
        binding.operation3Image.setOnClickListener { onHistoricalOrdersClick() }
        // 更换背景风格
        binding.changeBgButton.setOnClickListener { onChangeHomeBgClick() }
        // 更换背景音乐
        binding.changeMusicButton.setOnClickListener { onChangeBgMusicClick() }
        // 表情
        binding.expressionImage.setOnClickListener { onExpressionClick() }
        // 图库/拍照
        binding.photoImage.setOnClickListener { showImageSourceDialog() }
        // 发送输入的日记内容
        binding.releaseText.setOnClickListener { onSubmitDiary() }
        // 日期设置
        binding.matchedLayout.setOnClickListener { onSelectDateClick() }
        // 查看日记详情
        binding.goDiaryButton.setOnClickListener { onGoDiaryClick() }
    }

    private fun showImageSourceDialog() {
        // The two options have ids 0 and 1; pickImageWithPermission treats 1 as the gallery and
        // any other id as the camera.
        AcxdBottomSelectedDialog.show(requireActivity(), ArrayList<AcxdBottomSelectedEntity>().apply {
            add(AcxdBottomSelectedEntity(0, "拍摄"))
            add(AcxdBottomSelectedEntity(1, "从相册选择"))
        }) {
            pickImageWithPermission(it.selectedId)
        }
    }

    // ----------------------------------------------
    //               ViewModel 数据响应
    // ----------------------------------------------

    /**
     * 设置监听
     */
    private fun observeViewModels() {
        // 绑定关系
        matchedUserInfoModel.matchedUserInfo.observe(this) { onMatchedUserChanged(it) }
        // A failed match fetch is handled as having no match; see onMatchError.
        matchedUserInfoModel.matchedError.observe(this) { onMatchError(it) }
        // Results from selectRole arrive through getSelectedRole, and results from getUserRoleInfo
        // arrive through getUserRole, so the two have separate handlers.
        roleModel.getSelectedRole().observe(this) { onRoleChanged(it) }
        roleModel.getUserRole().observe(this) { onRoleFetched(it) }
        // Fires after saveDiary succeeds and clears the input box.
        diaryModel.diarySaved.observe(this) { onPostSuccess(it) }
        // 修改匹配日期
        matchDateModel.matchedUserInfo.observe(this) { onMatchedInfoUpdated(it) }

        // 首页视图更新
        LiveEventBus.get<Any>("homeViewUpdate").observe(this) { onHomeViewUpdate(it) }
        // 监听登录状态
        Push.observeLoginState(this) { onLoginStateChanged(it) }
        // 前往绑定
        Push.observeBindRequest(this) { openBindPage(it) }
    }

    /**
     * 前往绑定
     */
    private fun openBindPage(type: Int?) {
        // Opens the same bind route and pageType that onBindClick uses.
        router.push("/module_flavors/bind", mapOf("pageType" to 1))
    }

    /**
     * 登录状态监听
     */
    private fun onLoginStateChanged(state: Int?) {
        // Only state 0 while logged in counts as a successful login; any other state, or null, is
        // ignored.
        if (state != null && state == 0 && UserInfo.isLogin()) {
            // 登录成功
            // 获取身份
            roleModel.getUserRoleInfo()
            // 查询匹配关系
            matchedUserInfoModel.fetchMatchedUserInfo()
        }
    }

    /** 投稿 */
    private fun onSubmitDiary() {
        // The check only tests for an empty box, so text made only of spaces still gets posted.
        // The loading indicator starts before the save call.
        if (binding.diaryEdit.text.isNotEmpty()) {
            LoadingHelper.show(requireContext())
            // 发布说说
            diaryModel.saveDiary(binding.diaryEdit.text.toString(), ArrayList(), 0, 1)
        } else {
            Toast.makeText(requireContext(), "请输入内容", Toast.LENGTH_SHORT).show()
        }
    }

    /** 修改匹配关系成功 */
    private fun onMatchedInfoUpdated(matchedInfo: AcxdMatchedUserInfoEntity) {
        // Only the date fields are copied into the cached match. If no match is cached, the update
        // is dropped, but the view is still redrawn.
        val info = UserInfo.matchedUserInfo
        if (info != null) {
            info.matched_date = matchedInfo.matched_date
            info.matched_day = matchedInfo.matched_day
            UserInfo.matchedUserInfo = info
        }
        // 更新匹配信息
        updateMatchInfo()
    }

    /** 修改角色成功回调 */
    private fun onRoleChanged(roleInfo: AcxdRoleEntity) {
        // The new role is stored first, so the redraw, the roleChange broadcast (empty payload)
        // and the dialog all see it.
        UserInfo.roleType = roleInfo.type
        // 更新匹配信息
        updateMatchInfo()
        // 角色切换触发事件
        LiveEventBus.get<Any>("roleChange").post("")

        // The dialog gets the new role. Its confirm action posts tab 1 only when a match exists,
        // because only then are tabs 1 and 2 unlocked.
        AcxdChangeRoleDialog.show(requireActivity(), UserInfo.roleType) {
            if (UserInfo.matchedUserInfo != null) {
                TabJumpEvent.postValue(1)
            } else {
                Toast.makeText(requireContext(), "使用此功能请先绑定另一半", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** 获取角色成功回调 */
    private fun onRoleFetched(roleInfo: AcxdRoleEntity) {
        // 根据获取的角色数据做处理
        // 投喂达人 type：1，干饭搭子 type：2，未选择则type：0
        if (roleInfo.type == 0) {
            // 选择角色页面
            router.push("/module_flavors/characterselection")
        } else {
            // A type of 0 goes to character selection and leaves UserInfo.roleType unchanged.
            // Otherwise nothing happens unless the type differs. For example, cached 2 and fetched
            // 2 does nothing, while cached 2 and fetched 1 stores 1, redraws and posts roleChange.
            if (UserInfo.roleType != roleInfo.type) {
                UserInfo.roleType = roleInfo.type
                // 更新匹配信息
                updateMatchInfo()
                // 角色切换触发事件
                LiveEventBus.get<Any>("roleChange").post("")
            }
        }
    }

    private fun onMatchError(exception: AcxdApiException) {
        // Any API error clears the cached match, so the screen falls back to the unmatched state.
        UserInfo.matchedUserInfo = null
        // 锁定除第一个Tab之外的其他Tab（索引1和2）
        TabLockManager.lockTabs(listOf(1, 2))
        // 更新匹配信息
        updateMatchInfo()
    }

    private fun onMatchedUserChanged(matchedUserInfoEntity: AcxdMatchedUserInfoEntity) {
        // The nickname decides the match. For example, an entity with an empty
        // matched_user_nickname counts as no match, even though it was returned successfully.
        if (matchedUserInfoEntity.matched_user_nickname.isNotEmpty()) {
            UserInfo.matchedUserInfo = matchedUserInfoEntity
            // 解锁
            TabLockManager.clearLockedTabs()
        } else {
            UserInfo.matchedUserInfo = null
            // 锁定除第一个Tab之外的其他Tab（索引1和2）
            TabLockManager.lockTabs(listOf(1, 2))
        }
        // 更新匹配信息
        updateMatchInfo()
    }

    private fun onPostSuccess(diary: Any?) {
        // Clearing the text keeps the same diary from being posted twice.
        Toast.makeText(requireContext(), "发布成功", Toast.LENGTH_SHORT).show()
        binding.diaryEdit.text.clear()
    }

    private fun onHomeViewUpdate(event: Any?) {
        // The event payload is ignored; any post on homeViewUpdate just redraws from UserInfo.
        updateMatchInfo()
    }

    /**
     * 更新匹配信息
     */
    private fun updateMatchInfo() {
        // Both a login and a cached match are needed. A match still cached after logout shows the
        // unmatched layout.
        if (UserInfo.isLogin() && UserInfo.matchedUserInfo != null) {
            binding.matchedLayout.visibility = View.VISIBLE
            binding.noMatchLayout.visibility = View.GONE

            // 距离入驻（Day）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above, the day count is computed locally from matched_date through
                // DateTimeUtils.daysSince.
                binding.centerTitle1Text.text =
                    DateTimeUtils.daysSince(UserInfo.matchedUserInfo!!.matched_date).toString()
            } else {
                // On older versions, the matched_day value sent with the match is shown instead.
                binding.centerTitle1Text.text = UserInfo.matchedUserInfo!!.matched_day.toString()
            }
            // The role label goes into the matched layout here and into nonMatchedRoleText in the
            // other branch.
            setRoleText(binding.matchedRoleText, UserInfo.roleType)

            // 入驻日期
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.centerTitleText.text =
                    DateTimeUtils.formatDate(UserInfo.matchedUserInfo!!.matched_date)
            } else {
                // On older versions the date string is shown exactly as received, without
                // formatting.
                binding.centerTitleText.text = UserInfo.matchedUserInfo!!.matched_date
            }
        } else {
            // Only one of the two layouts is visible at a time.
            binding.matchedLayout.visibility = View.GONE
            binding.noMatchLayout.visibility = View.VISIBLE

            // 距离入驻（Day）
            binding.centerTitle1Text.text = "0"
            // The unmatched layout still shows the user's own role.
            setRoleText(binding.nonMatchedRoleText, UserInfo.roleType)
        }

    }

    private fun setRoleText(textView: TextView, roleType: Int) {
        // Role 1 gets the feeder label and 2 the companion label. Any other value, including 0
        // (not chosen), clears the text.
        when (roleType) {
            1 -> {
                textView.text = "投喂达人"
            }

            2 -> {
                textView.text = "干饭搭子"
            }

            else -> {
                textView.text = ""
            }
        }
    }

    // ----------------------------------------------
    //                音乐播放功能
    // ----------------------------------------------
    private var mediaPlayer: MediaPlayer? = null

    /**
     * 播放背景音乐
     */
    private fun playBgMusic() {
        // -1 means no music is set yet. The default is stored back, so for example -1 becomes
        // R.raw.bg_music both here and for later reads.
        var musicRes = BgMusicSettings.musicRes
        if (musicRes == -1) {
            BgMusicSettings.musicRes = R.raw.bg_music
            musicRes = BgMusicSettings.musicRes
        }
        // 如果之前已经播放过音乐，先释放资源
        releaseMediaPlayer()

        // 资源ID为 101 时不播放音乐
        if (musicRes == 101) return

        // requireContext throws if the fragment is detached, which happens before the try block.
        val context = requireContext()
        try {
            // MediaPlayer.create returns null when the resource cannot be prepared, so ?.apply
            // leaves mediaPlayer null. A created player loops and starts right away.
            mediaPlayer = MediaPlayer.create(context, musicRes)?.apply {
                isLooping = true
                start()

                // Errors that happen after startup release the player through onMediaError.
                setOnErrorListener(::onMediaError)
            }

            // 检查创建是否成功
            if (mediaPlayer == null) {
                Log.e("MediaPlayer", "创建失败，资源ID无效: $musicRes")
            }
        } catch (e: Exception) {
            Log.e("MediaPlayer", "初始化失败", e)
            // After a failed setup the field stays null, so onPause and onResume do nothing.
            mediaPlayer = null
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call an
     * OnCompletionListener.
     */
    private fun onMediaError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Log.e("MediaPlayer", "Error: what=$what, extra=$extra")
        releaseMediaPlayer()
        return true
    }

    private fun releaseMediaPlayer() {
        // The finally block clears the field even if stop or release throws, so a broken player is
        // never reused.
        mediaPlayer?.apply {
            try {
                // stop runs only on a playing player, and any IllegalStateException from a player
                // in an error state is caught below.
                if (isPlaying) {
                    stop()
                }
                release()
            } catch (e: Exception) {
                Log.e("MediaPlayer", "释放失败", e)
            } finally {
                mediaPlayer = null
            }
        }
    }

    // ----------------------------------------------
    //                 图库与拍照选择功能
    // ----------------------------------------------
    private var hasRequestedPermission = false
    /**
     * Kept so that onRequestPermissionsResult can dismiss the dialog shown while the system
     * request is open; only this class can set it.
     */
    var permissionDialog: PhotoSourceDialog? = null
        private set

    /**
     * The pick type is passed as the request code, so the result handler can tell gallery (1) from
     * camera (other values).
     */
    fun requestCameraPermission(type: Int) {
        permissionDialog = PhotoSourceDialog(requireActivity())
        permissionDialog?.show()
        // The result of this request comes back in onRequestPermissionsResult below.
        requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            type
        )
    }

    /**
     * Does nothing if the activity is finishing. Otherwise it shows a dialog that cannot be
     * cancelled by back or an outside tap, so the user must choose cancel or settings.
     */
    protected fun showPermissionDialog(content: String?) {
        if (requireActivity().isFinishing) {
            return
        }
        // Uses the fragment's nullable context property rather than requireContext.
        val dialog = PictureCustomDialog(
            context, R.layout.picture_wind_base_dialog
        )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
        val btnCommit = dialog.findViewById<Button>(R.id.btn_commit)
        btnCommit.text = getString(R.string.picture_go_setting)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvContent = dialog.findViewById<TextView>(R.id.tv_content)
        tvTitle.text = getString(R.string.picture_prompt)
        tvContent.text = content
        btnCancel.setOnClickListener { onCancelDialogClick(dialog) }
        btnCommit.setOnClickListener { onGoSettingClick(dialog) }
        dialog.show()
    }

    /**
     * The dialog is only dismissed while the activity is still alive, but the app details settings
     * page opens either way.
     */
    private fun onGoSettingClick(dialog: PictureCustomDialog) {
        if (!requireActivity().isFinishing) {
            dialog.dismiss()
        }
        PermissionChecker.launchAppDetailsSettings(context)
    }

    private fun onCancelDialogClick(dialog: PictureCustomDialog) {
        if (!requireActivity().isFinishing) {
            dialog.dismiss()
        }
    }

    /**
     * 带权限检查的图片选择
     * @param type 0 拍摄 1 相册
     */
    private fun pickImageWithPermission(type: Int) {
        // All three permissions must be granted. If not, the first attempt asks for them; after
        // any answer, hasRequestedPermission is set, so later attempts show the settings dialog
        // instead.
        if (PermissionChecker.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            && PermissionChecker.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            && PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
        ) {
            // 1 为相册，其余为拍摄
            if (type == 1) {
                // Gallery mode: a single image, compressed into the cache path, with preview on
                // and the camera tile hidden.
                val model = PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                model.compressSavePath(MediaPathConfig.getCachePath())
                model.maxSelectNum(1)
                model.isCamera(false)
                model.isCompress(true)
                model.isPreviewImage(true)
                model.forResult(PhotoResultCallback(type))
            } else {
                // Camera mode uses the same options, so the result is handled the same way.
                val model = PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                model.compressSavePath(MediaPathConfig.getCachePath())
                model.maxSelectNum(1)
                model.isCamera(false)
                model.isCompress(true)
                model.isPreviewImage(true)
                model.forResult(PhotoResultCallback(type))
            }
        } else {
            if (hasRequestedPermission) {
                showPermissionDialog("使用此功能前需要您先授相机、相册、存储权限。")
            } else {
                requestCameraPermission(type)
            }
        }
    }

    /**
     * The system calls this with the request code that requestCameraPermission passed, which is
     * the pick type.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Any exception from dismissing the dialog is swallowed, so the permission result is still
        // handled.
        kotlin.runCatching {
            permissionDialog?.dismiss()
        }

        // The flag is set whether the request was granted or denied, and pickImageWithPermission
        // reads it on the next attempt.
        hasRequestedPermission = true
        // Only the first result is checked, which is the one for CAMERA, the first permission in
        // the request array.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A request code of 1 opens the gallery and any other value opens the camera, matching
            // pickImageWithPermission.
            if (requestCode == 1) {
                val model = PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                model.compressSavePath(MediaPathConfig.getCachePath())
                model.maxSelectNum(1)
                model.isCamera(false)
                model.isCompress(true)
                model.isPreviewImage(true)
                model.forResult(PhotoResultCallback(requestCode))
            } else {
                val model = PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                model.compressSavePath(MediaPathConfig.getCachePath())
                model.maxSelectNum(1)
                model.isCamera(false)
                model.isCompress(true)
                model.isPreviewImage(true)
                model.forResult(PhotoResultCallback(requestCode))
            }
        } else {
            // A denied request only shows a toast; the next tap shows the settings dialog.
            Toast.makeText(requireActivity(), "请打开权限", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 图片选择结果回调
     * @param type 0 拍摄 1 相册
     */
    private inner class PhotoResultCallback(type: Int) :
        OnResultCallbackListener<LocalMedia> {
        /**
         * This suppresses a lint warning about logging on the callback.
         */
        @SuppressLint("LogNotTimber")
        override fun onResult(result: List<LocalMedia>) {
            // An empty result list is ignored. Otherwise only the first image is used, and its
            // compressPath (compression is on) goes to the diary editor as addPhotoPath.
            if (result.size > 0) {
                // 使用压缩后的文件路径
                val newFile = result[0].compressPath
                // 处理图片文件
                router.push("/module_flavors/edit_diary", mapOf("addPhotoPath" to newFile))
            }
        }

        /**
         * Cancelling the picker does nothing.
         */
        override fun onCancel() {}
    }

    // The music pauses while Home's screen is paused, plays on when it resumes, and its player
    // is released with the view (a new view starts it again from onLazyInit).
    override fun onPause() {
        super.onPause()
        // If no music is playing (setup failed or the player was released after an error), the
        // player is null and this call does nothing.
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer?.start()
    }

    override fun onDestroyView() {
        // The player is released before the view is torn down, and the field becomes null, so a
        // later onResume finds no player to start.
        releaseMediaPlayer()
        super.onDestroyView()
    }

}
