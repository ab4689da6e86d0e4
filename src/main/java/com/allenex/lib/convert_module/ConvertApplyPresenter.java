/*
 * Presenter for the credit conversion application screen. Each method starts one request on the
 * injected ConvertApiService, runs it through RxUtils.simpleTransformer, and hands the result or
 * error to the attached view through mView. Every subscription is passed to addSubscribe from
 * BaseRxPresenter, so the base class holds the Disposable. Loading is shown when a request is
 * subscribed, and showContent is called after success; uploadFile is the one method that shows no
 * loading indicator. The view must be attached before any method is called, because doOnSubscribe
 * calls mView as soon as the request starts.
 */
package com.allenex.lib.convert_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.convert_module.http.ConvertApiService;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ConvertApplyPresenter extends BaseRxPresenter<ConvertApplyContract.ConvertApplyView> implements ConvertApplyContract.ConvertApplyPresenter {

    /**
     * Supplied through the constructor and used by every request method.
     */
    private ConvertApiService apiService;

    public ConvertApplyPresenter(ConvertApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getIdCard(String idNumber, String userName) {
        // Looks up the student id for an ID number and user name. On success the bean goes to
        // getIdCardSuccess before showContent is called, and errors go to SimpleDealThrowable.
        addSubscribe(apiService.getStudentId(idNumber, userName)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(studentIdBean -> {
                    mView.getIdCardSuccess(studentIdBean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void getYearAndCreditList(String studentId) {
        addSubscribe(apiService.getYearAndCreditList(studentId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(yearAndCreditListBean -> {
                    mView.getYearAndCreditListSuccess(yearAndCreditListBean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void getApplyCreditViewInfo(String studentId, String creditName, String year) {
        // Follows the same pattern as the other lookups, but errors are handled by
        // RxUtils.SimpleToastThrowable instead of SimpleDealThrowable.
        addSubscribe(apiService.getApplyCreditViewInfo(studentId, creditName, year)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.getApplyCreditViewInfoSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void uploadFile(String mPath, String applicationName) {
        // mPath is wrapped as given. The file body is sent with media type multipart/form-data in
        // a form part named "file", with the file's own name as the filename. applicationName is
        // passed to UploadImgFile as a separate argument.
        File file = new File(mPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        addSubscribe(apiService.UploadImgFile(part, applicationName)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(uploadImgFileBean -> {
                    mView.uploadFileSuccess(uploadImgFileBean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        mView.uploadFileFail();
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        mView.uploadFileFail();
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        mView.uploadFileFail();
                    }
                }));
    }

    @Override
    public void deleteImage(String path) {
        // Removes the file at the given path. On success showContent runs before
        // deleteImageSuccess, the reverse of the other success callbacks, so the view is already
        // back in content state when it handles the deletion.
        addSubscribe(apiService.RemoveFile(path)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(s -> {
                    mView.showContent();
                    mView.deleteImageSuccess();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        mView.showToast("删除图片失败");
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        mView.showToast("删除图片失败");
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        mView.showToast("删除图片失败");
                    }
                }));
    }

    @Override
    public void saveCreditApply(String studentId, String realName, String Major, String phoneNumber, String cardNumber, String path) {
        // Submits the application with the student id, real name, major, phone number, card number
        // and the uploaded file path. Success shows content and then calls saveCreditApplySuccess.
        addSubscribe(apiService.SaveCreditApply(studentId, realName, Major, phoneNumber, cardNumber, path)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(s -> {
                    mView.showContent();
                    mView.saveCreditApplySuccess();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        mView.showToast("申请折算失败");
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        mView.showToast("申请折算失败");
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        mView.showToast("申请折算失败");
                    }
                }));
    }
}
