/*
 * Defines the view, model and presenter interfaces for posting a plain review, updating a review
 * with a video, and fetching OSS data with no arguments. Model calls return RxJava Observables of
 * BaseEntity. The view shares one failure callback that carries the Throwable, a message and a
 * code.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface SaveReviewContract {

    public interface SaveReviewView extends IView {

        //失败
        void SaveReviewFail(Throwable throwable, String msg, String code);

        //普通评论
        void SaveReviewSuccess(BaseEntity baseEntity);

        //视屏评论
        void UpdateAppraiseSuccess(BaseEntity baseEntity);

        //Oss方法调用
        void OssSuccess(BaseEntity model);

    }

    public interface SaveViewModel extends IModel {
        //普通评论
        Observable<BaseEntity> SaveReviewModelContract(Map<String, Object> map);

        //视屏评论
        Observable<BaseEntity> UpdateAppraiseModelContract(Map<String, Object> map);

        //Oss
        Observable<BaseEntity> OssContract();
    }

    /**
     * The presenter takes the review fields as typed parameters, with ids as long and ratings as
     * int, while the model methods take only a map.
     */
    public interface IPresenter {
        //普通评论
        void SaveReviewPresenter(String content, long goodsId, long userId, long orderId, long replyId, int star, int describe, int logistics, String goodsImage, String anonymous,int replyType);

        //视屏评论
        void UpdateAppraisePresenter(String content, long appraiseId, int star, int describe, int logistics, String videoUrl, String videoImg, int clockStatus);

        //oss
        void OssPresenter();
    }
}
