/*
 * Shows product reviews in a RecyclerView. Each row gets the reviewer's avatar and nickname, the
 * creation date, how many whole days ago that was, a star rating with its score, the review text,
 * and an optional picture that opens a photo screen through ARouter when tapped. The list is kept
 * by reference and read on every bind and count, so it must be non-null.
 */
package com.norsarix.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.mvp.bean.AppraiseEntity;
import com.norsarix.utils.GlideLoadUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppraiseAdapter extends RecyclerView.Adapter<AppraiseAdapter.MyHolder> {
    private Context context;
    private List<AppraiseEntity.DataDTO> dataDTOList;
    /**
     * Milliseconds in one day: 86,400 seconds times 1,000 gives 86,400,000. It turns an age in
     * milliseconds into whole days, and the product fits in an int before it is stored as a long.
     */
    private long Day = 86400 * 1000;

    public List<AppraiseEntity.DataDTO> getDataDTOList() {
        return dataDTOList;
    }

    public void setDataDTOList(List<AppraiseEntity.DataDTO> dataDTOList) {
        this.dataDTOList = dataDTOList;
    }

    public AppraiseAdapter(Context context, List<AppraiseEntity.DataDTO> dataDTOList) {
        this.context = context;
        this.dataDTOList = dataDTOList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.appraise, null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        GlideLoadUtils.loadCircleImage(context, dataDTOList.get(position).getMemberIcon(), holder.appraise_icon);
        holder.appraise_nickname.setText(dataDTOList.get(position).getMemberNickName());
        // createTime must be a decimal string of epoch milliseconds; a null or non-numeric value
        // makes parseLong throw and the bind fails.
        long aLong = Long.parseLong(dataDTOList.get(position).getCreateTime());
        // A new formatter is built on each bind and uses the device's default time zone and locale
        // for the date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(aLong);
        // Integer division truncates toward zero: a review 36 hours old gives 129,600,000 /
        // 86,400,000 = 1 day, and a time in the future gives zero or a negative count.
        int time = (int) ((System.currentTimeMillis() - aLong) / Day);
        holder.appraise_createTime.setText(simpleDateFormat.format(date));
        holder.appraise_distance_time.setText(context.getString(R.string.day_before, time));
        // star is a string parsed to float for the RatingBar; for example, "4.5" shows four and a
        // half stars. The same raw string is shown with the 分 suffix on the next line.
        holder.appraise_star.setRating(Float.parseFloat(dataDTOList.get(position).getStar()));
        holder.appraise_starNum.setText(dataDTOList.get(position).getStar() + "分");
        holder.appraise_content.setText(dataDTOList.get(position).getContent());
//        pics 是否对象

        holder.appraise_pics.setVisibility(View.VISIBLE);
        if (dataDTOList.get(position).getPics() != null) {
            // pics is passed as a single image source, with corner radius 5.
            GlideLoadUtils.loadRoundCircleImage(context, dataDTOList.get(position).getPics(), holder.appraise_pics, 5);
        } else {
            holder.appraise_pics.setVisibility(View.GONE);
        }

        // The click reads pics again at tap time, using the position captured at bind, and passes
        // it as the photo extra to the route.
        holder.appraise_pics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                点击查看图片
                ARouter.getInstance().build("/LicensePhoto/LicensePhotoActivity").withString("photo",dataDTOList.get(position).getPics()).navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null.
        return dataDTOList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView appraise_icon, appraise_pics;
        TextView appraise_nickname, appraise_createTime, appraise_distance_time, appraise_content, appraise_starNum;
        RatingBar appraise_star;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            appraise_icon = itemView.findViewById(R.id.appraise_icon);
            appraise_pics = itemView.findViewById(R.id.appraise_pics);
            appraise_nickname = itemView.findViewById(R.id.appraise_nickname);
            appraise_createTime = itemView.findViewById(R.id.appraise_createTime);
            appraise_distance_time = itemView.findViewById(R.id.appraise_distance_time);
            appraise_star = itemView.findViewById(R.id.appraise_star);
            appraise_content = itemView.findViewById(R.id.appraise_content);
            appraise_starNum = itemView.findViewById(R.id.appraise_starNum);
        }
    }
}
