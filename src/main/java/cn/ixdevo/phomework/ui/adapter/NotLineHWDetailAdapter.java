/*
 * Shows a list of attachment rows, each with a shortened file name, a preview or file-type icon,
 * and an optional delete button. The isReturn flag, fixed at construction, picks the format field
 * that chooses the icon: getFjgs when set, getWjgs otherwise. For image formats a preview is
 * loaded from the path that OpenAttachmentUtils builds from getFjdz; other formats get an icon
 * from IconUtils. When setIsStudentFile(true) is in effect, a delete tap adds that row's key to
 * deleteFileKey, removes the row from the shared list and redraws. getDeleteFileKey then gives the
 * collected keys as one comma-separated string.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.FjListEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.homework.ui.widget.TextUtil;
import cn.ixdevo.phomework.utils.IconUtils;
import cn.ixdevo.phomework.utils.OpenAttachmentUtils;
import cn.ixdevo.utils.ImageUtil;

import java.util.List;

public class NotLineHWDetailAdapter extends BaseRecyclerViewAdapter{
    /**
     * Chooses the format source in onBindViewHolder: true reads getFjgs, false reads getWjgs.
     */
    private boolean isReturn;
    private Context mContext;
    private List<FjListEntity> data;
    private boolean isStudentFile;//是不是学生上传的作业 并且 是否允许上传附件
    /**
     * Holds keys, each followed by a comma. After deleting rows with keys a and b it is "a,b,".
     */
    private String deleteFileKey=new String(); //需要删除的记录Key
    public NotLineHWDetailAdapter(Context context,boolean isReturn) {
        super(context);
        this.mContext=context;
        this.isReturn=isReturn;
    }

    public void setIsStudentFile(boolean isStudentFile){
        this.isStudentFile=isStudentFile;
    }

    /**
     * 获取需要删除的key
     * @return
     */
    public String getDeleteFileKey(){
        // Strips only the last character, so "a,b," becomes "a,b". An empty or null value is
        // returned as it is.
        String key = "";
        if (!TextUtils.isEmpty(deleteFileKey)){
            key = deleteFileKey.substring(0,deleteFileKey.length()-1);
        }else {
            key = deleteFileKey;
        }
        return key;
    }

    /**
     * The getter always drops the final character, so a value set here should keep the
     * trailing-comma form.
     */
    public void setDeleteFileKey(String key){
        this.deleteFileKey=key;
    }

    public List<FjListEntity> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, so row deletions also remove entries from that list.
     */
    public void setData(List<FjListEntity> datas) {
        this.data = datas;
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.item_addition_file_p,parent,false);
        FilesViewHolder holder=new FilesViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder,position);
        FilesViewHolder filesHolder=(FilesViewHolder)holder;
        try {
            // Splits on dots. If the part before the first dot is over 20 characters, it is cut to
            // 14 and joined to the second part, e.g. "abcdefghijklmnopqrstu.pdf" becomes
            // "abcdefghijklmn...pdf". A null name, or a long name with no dot, throws and shows
            // the placeholder.
            String[] split = data.get(position).getFjmc().split("\\.");
            if(split[0].length()>20){
                split[0] = split[0].substring(0,14);
                filesHolder.tv_addtion_name_1.setText(split[0]+ "..." +split[1]);
            }else{
                filesHolder.tv_addtion_name_1.setText(data.get(position).getFjmc());
            }
        }catch (Exception e){
            filesHolder.tv_addtion_name_1.setText("暂无名称");
        }

        if (isReturn){
            if (TextUtils.isEmpty(data.get(position).getFjgs())){
                filesHolder.imgbtn_addtion_1.setImageBitmap(IconUtils.getImgByFileType("unknow",mContext));
            } else{
                String type=data.get(position).getFjgs().toUpperCase();
                // The format is upper-cased first, so "jpg" and "Jpeg" also match. file_png is
                // passed as the placeholder while the preview loads.
                if (type.equals("PNG")||type.equals("JPG")||type.equals("GIF")||type.equals("JPEG")||type.equals("BMP")){
                    ImageUtil.loadImageBig(mContext, OpenAttachmentUtils.getInstance().getUseFulPath(mContext, data.get(position).getFjdz()),
                            R.drawable.file_png,filesHolder.imgbtn_addtion_1);
                }else{
                    filesHolder.imgbtn_addtion_1.setImageBitmap(IconUtils.getImgByFileType(data.get(position).getFjgs(),mContext));
                }
            }
        }else{
            // Same choice as above, but the format comes from getWjgs. The preview path still
            // comes from getFjdz.
            if (TextUtil.isEmpty(data.get(position).getWjgs())){
                filesHolder.imgbtn_addtion_1.setImageBitmap(IconUtils.getImgByFileType("unknow",mContext));
            } else{
                String type=data.get(position).getWjgs().toUpperCase();
                if (type.equals("PNG")||type.equals("JPG")||type.equals("GIF")||type.equals("JPEG")||type.equals("BMP")){
                    ImageUtil.loadImageBig(mContext, OpenAttachmentUtils.getInstance().getUseFulPath(mContext, data.get(position).getFjdz()),
                            R.drawable.file_png,filesHolder.imgbtn_addtion_1);
                }else{
                    filesHolder.imgbtn_addtion_1.setImageBitmap(IconUtils.getImgByFileType(data.get(position).getWjgs(),mContext));
                }
            }
        }

        //学生文件操作
        if (isStudentFile){
           filesHolder.iv_delete_files.setVisibility(View.VISIBLE);
           filesHolder.iv_delete_files.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The key is read before the row is removed, since removal shifts later rows
                   // down. notifyDataSetChanged rebinds every row, so each listener then captures
                   // its row's new position.
                   deleteFileKey =deleteFileKey+data.get(position).getRowkey()+",";
                   //删除数据
                   data.remove(position);
                   notifyDataSetChanged();
               }
           });
        }else {
            // Hiding the button on each bind stops a recycled holder from keeping a visible button
            // from an earlier binding.
            filesHolder.iv_delete_files.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    protected class FilesViewHolder extends BaseViewHolder{
        TextView tv_addtion_name_1;
        ImageView imgbtn_addtion_1;
        ImageView iv_delete_files;
        public FilesViewHolder(View view) {
            super(view);
            imgbtn_addtion_1 = (ImageView) view.findViewById(R.id.imgbtn_addtion_1);
            tv_addtion_name_1 = (TextView) view.findViewById(R.id.tv_addtion_name_1);
            iv_delete_files = (ImageView) itemView.findViewById(R.id.iv_delete_files);
        }
    }
}
