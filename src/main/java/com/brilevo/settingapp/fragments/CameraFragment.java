/*
 * Reads the camera hardware through the legacy android.hardware.Camera API and shows front and
 * back camera details in a fragment layout. onCreateView first calls the two resolution methods.
 * They open each camera of the matching facing, copy its zoom support, maximum zoom, focal length
 * and supported picture and video sizes into fields, and return the largest picture size as a
 * megapixel string. The view code then reads those fields, so the resolution calls must come
 * before the zoom, focal length and maximum-size sections. A failure in one section shows
 * "Unknown" or "-" for that section only.
 */
package com.brilevo.settingapp.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilevo.settingapp.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class CameraFragment extends Fragment {

    /**
     * Text views bound in onCreateView; the F and B suffixes mark front and back camera values.
     */
    TextView resolutionF,resolutionB,flashB,zoomSupportF,zoomValueF,zoomSupportB,zoomValueB
            ,focalLengthF,focalLengthB,maxResoImgF,maxResoVidF,maxResoImgB,maxResoVidB;
    /**
     * Availability flags start true. They are cleared only when a resolution reads as zero or, for
     * the zoom flags, when the opened camera reports no zoom support.
     */
    boolean back =true;
    boolean front =true;
    boolean backZoom =true;
    boolean frontZoom =true;
    /**
     * Zoom, focal and size fields keep their defaults (0, 0 and null) unless a camera of that
     * facing was opened by a resolution method.
     */
    int maxZoomBack=0;
    int maxZoomFront=0;
    float back_focal=0,front_focal=0;
    /**
     * Supported sizes from the last opened camera of each facing; findMaxResolution reads them.
     */
    List<Camera.Size> imgBlist,vidBlist,imgFlist,vidFlist;

    public CameraFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootview = inflater.inflate(R.layout.camera_fragment,container,false);

        resolutionF = rootview.findViewById(R.id.resolF_tv);
        zoomSupportF = rootview.findViewById(R.id.zoomF_tv);
        zoomValueF = rootview.findViewById(R.id.zoomvalueF_tv);
        focalLengthF = rootview.findViewById(R.id.focalF_tv);
        maxResoImgF = rootview.findViewById(R.id.maxResoImageF_tv);
        maxResoVidF = rootview.findViewById(R.id.maxResoVidF_tv);

        resolutionB = rootview.findViewById(R.id.resolB_tv);
        flashB = rootview.findViewById(R.id.flashB_tv);
        zoomSupportB = rootview.findViewById(R.id.zoomB_tv);
        zoomValueB = rootview.findViewById(R.id.zoomvalueB_tv);
        focalLengthB = rootview.findViewById(R.id.focalB_tv);
        maxResoImgB = rootview.findViewById(R.id.maxResoImageB_tv);
        maxResoVidB = rootview.findViewById(R.id.maxResoVidB_tv);



        // The resolution calls fill the zoom, focal and size fields as a side effect, so they run
        // before any section that displays those fields.
        try {
            float bResol = Float.parseFloat(getBackCameraResolutionInMp());
            resolutionB.setText(bResol+" MP");
            // A zero result means no camera of that facing was found: mp stays 0, the format gives
            // ".00", and parseFloat reads that as 0.
            if(bResol == 0f){
                resolutionB.setText("No Back Camera");
                back =false; // if camera is not available than no back given
                backZoom=false;
            }
        }catch (Exception ex){
            ex.printStackTrace();
            resolutionB.setText("Unknown");
        }

        try{
          Float fRes= Float.parseFloat(getFrontCameraResolutionInMp());
          resolutionF.setText(fRes+" MP");

          if(fRes == 0f){
              resolutionF.setText("No Front Camera");
              front=false; // if camera is not available than no front given
              frontZoom=false;
          }
        }catch (Exception ex){
            ex.printStackTrace();
            resolutionF.setText("Unknown");
        }

        // Flash is read as a device-wide feature, so it is shown only in the back camera row.
        if (isFlashAvailable()){
            flashB.setText("Yes");
        }else {
            flashB.setText("No");
        }

        // The max zoom is the highest zoom index the parameters report, shown as a plain integer.
        if(backZoom){
            zoomSupportB.setText("Yes");
            zoomValueB.setText(""+maxZoomBack);
        }else{
            zoomSupportB.setText("No");
            zoomValueB.setText("-");
        }
        if(frontZoom){
            zoomSupportF.setText("Yes");
            zoomValueF.setText(""+maxZoomFront);
        }else{
            zoomSupportF.setText("No");
            zoomValueF.setText("-");
        }

        // back is false only when the back resolution read as zero. findMaxResolution throws on a
        // null or empty list, and the catch then shows "-" for all three values.
        if (back){
          try{
            focalLengthB.setText(back_focal+" mm");
            maxResoImgB.setText(findMaxResolution(imgBlist));
            maxResoVidB.setText(findMaxResolution(vidBlist));}catch (Exception ex){
              ex.printStackTrace();
              focalLengthB.setText("-");
              maxResoImgB.setText("-");
              maxResoVidB.setText("-");
          }
        }else {
            focalLengthB.setText("-");
            maxResoImgB.setText("-");
            maxResoVidB.setText("-");
        }
        if (front){
            try{
                focalLengthF.setText(front_focal+" mm");
                maxResoImgF.setText(findMaxResolution(imgFlist));
                maxResoVidF.setText(findMaxResolution(vidFlist));}catch (Exception ex){
                ex.printStackTrace();
                focalLengthF.setText("-");
                maxResoImgF.setText("-");
                maxResoVidF.setText("-");
            }

        }else {
            focalLengthF.setText("-");
            maxResoImgF.setText("-");
            maxResoVidF.setText("-");
        }

        return rootview;
    }




    /**
     * Needs the fragment to be attached, so that getActivity() is non-null.
     */
    public boolean isFlashAvailable() {
        Context context = getActivity();
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Opens every back-facing camera in turn and copies its zoom, focal length and size lists into
     * the fields. Returns the largest picture size across all of them in megapixels, formatted
     * with two decimals.
     */
    public String getBackCameraResolutionInMp() {
        int noOfCameras = Camera.getNumberOfCameras();
        float mp = 0.0f;
        // Starting at -1 makes the first listed size always replace it. pxMax is not reset per
        // camera, so the result is the maximum over all back cameras.
        long pxMax = -1;
        for(int i = 0; i < noOfCameras; i++){
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if(info.facing == Camera.CameraInfo.CAMERA_FACING_BACK){
                // Camera.open throws if the camera is busy or unavailable; the exception reaches
                // the catch in onCreateView.
                Camera cam = Camera.open(i);
                Camera.Parameters parameters = cam.getParameters();
                if(parameters.isZoomSupported()){
                    // With more than one back camera, each opened camera overwrites these fields,
                    // so the last one wins.
                    backZoom=true;
                    maxZoomBack=parameters.getMaxZoom();

                }else {backZoom=false;}

               back_focal=parameters.getFocalLength(); //calculating focal length
               imgBlist=parameters.getSupportedPictureSizes(); //list of supported image sizes
               vidBlist =parameters.getSupportedVideoSizes(); //list of supported video sizes

                for(int k = 0; k < parameters.getSupportedPictureSizes().size(); k++){
                    // Megapixels here divide by 1,024,000: a 4000x3000 size gives 12,000,000
                    // pixels and "11.72" after formatting.
                    long pxK = (parameters.getSupportedPictureSizes().get(k).width * parameters.getSupportedPictureSizes().get(k).height);
                    if(pxK > pxMax){
                        pxMax = pxK;
                        mp = pxK / 1024000.0f;
                    }
                }
                // Releasing before the loop moves on frees the camera for the next open and for
                // other apps.
                cam.release();


            }
        }
        // "##.00" has no required integer digit, so 0 gives ".00". The separator is always a
        // point, whatever the default locale, so that the caller's parseFloat reads it.
        return new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US)).format(mp);
    } // get the only back camera resolution if exists

    /**
     * Returns the largest size by area as width "x" height; for 1280x720 and 1920x1080 it returns
     * "1920x1080".
     */
    public String findMaxResolution(List<Camera.Size> list){
        int j=0; int maxpx=0;
        // Ties keep the earlier entry because the comparison is strict.
        for(int i=0;i<list.size();i++){
            int px=(list.get(i).height)*(list.get(i).width);
            if(px>maxpx){
                maxpx=px;
                j=i; //get the index where resolution is max
            }
        }
       // j stays 0 when no size beats 0, so an empty list throws here and a null list throws at
       // size(); both callers catch the exception.
       String maxReso=list.get(j).width+"x"+list.get(j).height;
       return maxReso;
    }

    /**
     * Same steps as the back camera method, for front-facing cameras, writing the front fields
     * instead.
     */
    public String getFrontCameraResolutionInMp() {
        int noOfCameras = Camera.getNumberOfCameras();
        float mp = 0.0f;
        long pxMax = -1;
        for(int i = 0; i < noOfCameras; i++){
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
                Camera cam = Camera.open(i);
                Camera.Parameters parameters = cam.getParameters();

                if(parameters.isZoomSupported()){
                    frontZoom=true;
                    maxZoomFront=parameters.getMaxZoom();

                }else {frontZoom=false;}

                front_focal=parameters.getFocalLength(); //calculating focal length
                imgFlist=parameters.getSupportedPictureSizes(); //list of supported image sizes
                vidFlist =parameters.getSupportedVideoSizes(); //list of supported video sizes

                for(int k = 0; k < parameters.getSupportedPictureSizes().size(); k++){
                    long pxK = (parameters.getSupportedPictureSizes().get(k).width * parameters.getSupportedPictureSizes().get(k).height);
                    if(pxK > pxMax){
                        pxMax = pxK;
                        mp = pxK / 1024000.0f;
                    }
                }
                // Released inside the loop so the next front camera, if any, can be opened.
                cam.release();
            }
        }


        return new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US)).format(mp);
    } // get the only front camera resolution if exists


}
