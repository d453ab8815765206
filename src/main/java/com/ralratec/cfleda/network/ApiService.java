/*
 * Declares the app's HTTP endpoints for Retrofit: phone login with an SMS code, role selection and
 * partner matching, a shared mood diary with comments, likes and visibility, and recipe
 * categories, recipes, food orders and picture upload. Each method has the form Kotlin gives a
 * suspend function, a trailing Continuation plus an Object return, so Retrofit runs it as a
 * suspending call and resumes the caller with an AcxdApiResponse wrapping the declared result
 * type. Callers pass request fields as a Map that becomes the POST body; key names are not fixed
 * here and must match what the server expects.
 */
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

import retrofit2.http.POST;

public interface ApiService {
    
    /**
     * The leading slash makes Retrofit resolve each path from the host root of the base URL,
     * dropping any path segment the base URL carries; the same holds for every endpoint below.
     */
    @POST("/common/send_code_check")
    Object sendSmsCode(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    /**
     * The typed result is the user info entity, unlike sendSmsCode, whose payload is left as
     * untyped Object.
     */
    @POST("/common/login/phone")
    Object phoneLogin(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdUserInfoEntity>> continuation
    );

    /**
     * There is no Map parameter, so this POST carries no request fields.
     */
    @POST("/video/match/getUserRoleInfo")
    Object getUserRoleInfo(
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdRoleEntity>> continuation
    );

    @POST("/video/match/selectRole")
    Object selectRole(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdRoleEntity>> continuation
    );
    
    @POST("/video/match/getMatchingUserInfo")
    Object getMatchingUserInfo(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdMatchedUserInfoEntity>> continuation
    );
    
    /**
     * The result data is untyped Object, so callers can only inspect the response wrapper, not a
     * typed payload.
     */
    @POST("/video/match/match")
    Object matchUser(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    
    @POST("/video/match/getMatchedUserInfo")
    Object getMatchedUserInfo(kotlin.coroutines.Continuation<AcxdApiResponse<AcxdMatchedUserInfoEntity>> continuation);

    
    /**
     * Method names and server paths differ here and below (diary vs. mood, visible vs. view,
     * recipe vs. food), so search by the path string when tracing an endpoint.
     */
    @POST("/video/love/getMoodList")
    Object getDiaryList(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdDiaryListEntity>> continuation
    );
    
    @POST("/video/love/saveMood")
    Object saveDiary(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    @POST("/video/love/saveComment")
    Object saveComment(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    @POST("/video/love/setLike")
    Object setLike(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    @POST("/video/love/setView")
    Object setVisible(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );

    @POST("/video/love/getCategoryList")
    Object getCategoryList(kotlin.coroutines.Continuation<AcxdApiResponse<AcxdRecipeCategoryListEntity>> continuation);
    @POST("/video/love/saveCategory")
    Object saveCategory(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    @POST("/video/love/deleteCategory")
    Object deleteCategory(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    
    @POST("/video/love/getFoodList")
    Object getRecipeList(kotlin.coroutines.Continuation<AcxdApiResponse<AcxdRecipeListEntity>> continuation);
    /**
     * Fetches the order list with no parameters; submitOrderFoodList posts to a different path,
     * orderFood.
     */
    @POST("/video/love/getOrderFoodList")
    Object getOrderFoodList(kotlin.coroutines.Continuation<AcxdApiResponse<AcxdOrderListEntity>> continuation);
    @POST("/video/love/orderFood")
    Object submitOrderFoodList(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    /**
     * Picture data goes in the Map body, not as a multipart part, so it must be something the body
     * converter can serialize.
     */
    @POST("/video/tool/upload")
    Object uploadRecipePic(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdRecipePicUpdateEntity>> continuation
    );
    @POST("/video/love/saveFood")
    Object saveFood(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );
    @POST("/video/love/deleteFood")
    Object deleteFood(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<Object>> continuation
    );

    // 设置约会日期
    @POST("/video/match/setMatchDate")
    Object setMatchDate(
        @retrofit2.http.Body Map<String, Object> params,
        kotlin.coroutines.Continuation<AcxdApiResponse<AcxdMatchedUserInfoEntity>> continuation
    );
}
