package com.ralratec.cfleda.network;

import com.hs.aichuxd.network.acxd.data.AcxdDiaryListEntity;
import com.hs.aichuxd.network.acxd.data.AcxdMatchedUserInfoEntity;
import com.hs.aichuxd.network.acxd.data.AcxdOrderListEntity;
import com.hs.aichuxd.network.acxd.data.AcxdRecipeCategoryListEntity;
import com.hs.aichuxd.network.acxd.data.AcxdRecipeListEntity;
import com.hs.aichuxd.network.acxd.data.AcxdRecipePicUpdateEntity;
import com.hs.aichuxd.network.acxd.data.AcxdRoleEntity;
import com.ralratec.cfleda.entity.AcxdApiResponse;
import com.qualator.youdaoti.network.user.data.AcxdUserInfoEntity;

import java.util.Map;

import retrofit2.acxdtLx.acxd8S4Y;

/**
 * Every method has the shape of a Kotlin suspend function: a Continuation as the last parameter
 * and Object as the return type. It returns the result or a suspension marker, so call these from
 * Kotlin coroutines rather than directly from Java.
 */
public interface ApiService {
    
    /**
     * All calls except the parameterless getters pass their arguments as one String-to-Object map.
     * The keys each path expects are not checked here, so a misspelled key only shows up in the
     * server's response.
     */
    @acxd8S4Y("/common/send_code_check")
    Object sendSmsCode(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    /**
     * On success the response carries the user info entity; other calls in this interface that
     * return Object give callers no typed data beyond the response wrapper.
     */
    @acxd8S4Y("/common/login/phone")
    Object phoneLogin(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdUserInfoEntity>> continuation
    );

    @acxd8S4Y("/video/match/getUserRoleInfo")
    Object getUserRoleInfo(
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdRoleEntity>> continuation
    );

    @acxd8S4Y("/video/match/selectRole")
    Object selectRole(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdRoleEntity>> continuation
    );
    
    @acxd8S4Y("/video/match/getMatchingUserInfo")
    Object getMatchingUserInfo(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdMatchedUserInfoEntity>> continuation
    );
    
    @acxd8S4Y("/video/match/match")
    Object matchUser(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    
    /**
     * Takes no map, so the matched user is resolved without any client-sent parameter, unlike
     * getMatchingUserInfo, which needs one.
     */
    @acxd8S4Y("/video/match/getMatchedUserInfo")
    Object getMatchedUserInfo(kotlin.coroutines.Continuation<AcxdApiResponse<AcxdMatchedUserInfoEntity>> continuation);

    
    @acxd8S4Y("/video/love/getMoodList")
    Object getDiaryList(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdDiaryListEntity>> continuation
    );
    
    @acxd8S4Y("/video/love/saveMood")
    Object saveDiary(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    @acxd8S4Y("/video/love/saveComment")
    Object saveComment(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    @acxd8S4Y("/video/love/setLike")
    Object setLike(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    @acxd8S4Y("/video/love/setView")
    Object setVisible(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );

    /**
     * The three list getters here and below take no parameters, so any paging or filtering must
     * happen on the caller's side.
     */
    @acxd8S4Y("/video/love/getCategoryList")
    Object getCategoryList(kotlin.coroutines.Continuation<AcxdApiResponse<AcxdRecipeCategoryListEntity>> continuation);
    @acxd8S4Y("/video/love/saveCategory")
    Object saveCategory(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    @acxd8S4Y("/video/love/deleteCategory")
    Object deleteCategory(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    
    @acxd8S4Y("/video/love/getFoodList")
    Object getRecipeList(kotlin.coroutines.Continuation<AcxdApiResponse<AcxdRecipeListEntity>> continuation);
    @acxd8S4Y("/video/love/getOrderFoodList")
    Object getOrderFoodList(kotlin.coroutines.Continuation<AcxdApiResponse<AcxdOrderListEntity>> continuation);
    @acxd8S4Y("/video/love/orderFood")
    Object submitOrderFoodList(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    /**
     * Uploads under the tool path, not the love path. Its typed result is the one to read before
     * calling saveFood with the picture.
     */
    @acxd8S4Y("/video/tool/upload")
    Object uploadRecipePic(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdRecipePicUpdateEntity>> continuation
    );
    @acxd8S4Y("/video/love/saveFood")
    Object saveFood(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    @acxd8S4Y("/video/love/deleteFood")
    Object deleteFood(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );

    // 设置约会日期
    @acxd8S4Y("/video/match/setMatchDate")
    Object setMatchDate(
        @retrofit2.acxdtLx.acxdwJ5Q Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdMatchedUserInfoEntity>> continuation
    );
}
