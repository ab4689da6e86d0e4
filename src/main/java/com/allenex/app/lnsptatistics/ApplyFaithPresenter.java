/*
 * Uploads one local file as a multipart "file" part, with token and credentialsno fields read from
 * BaseSp, through the Retrofit service passed to the constructor. The subscription is registered
 * with addSubscribe, so the base presenter holds it. Results reach the view with the caller's
 * fileType, so the view knows which slot finished.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.http.ApplyFaithApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyFaithPresenter extends BaseRxPresenter<ApplyFaithContract.ApplyFaithView> implements ApplyFaithContract.ApplyFaithPresenter {
    private ApplyFaithApiService apiService;
    public  ApplyFaithPresenter(ApplyFaithApiService apiService){
        this.apiService=apiService;
    }


    @Override
    public void uploadFile(String path, int fileType) {
        File file = new File(path);
        // OkHttp reads the file when the request body is written, not here. A missing file
        // therefore surfaces as a request error and ends in uploadFileFail.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the part under the name "file", with the local file's own name.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
        HashMap<String, RequestBody> param = new HashMap<>();
        param.put("token", Utils.toRequestBody(BaseSp.getInstance().getToken()));
        param.put("credentialsno", Utils.toRequestBody(BaseSp.getInstance().getIDNumber()));

        addSubscribe(apiService.updataFile( param, imagePart,fileType)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(
                        s -> {
                            // The whole response bean is passed on unchecked. An empty path still
                            // counts as success here, unlike in ApplyMessagePresenter.
                            mView.uploadFileSuccess(s, fileType);
                            mView.showContent();
                        }, new RxUtils.DealThrowable(mView) {
                            @Override
                            protected void netError(Throwable throwable) {
                                mView.uploadFileFail(fileType);
                            }

                            @Override
                            protected void dataError(Throwable throwable) {
                                mView.uploadFileFail(fileType);
                            }

                            @Override
                            protected void otherError(Throwable throwable) {
                                mView.uploadFileFail(fileType);
                            }
                        }));
    }
}
