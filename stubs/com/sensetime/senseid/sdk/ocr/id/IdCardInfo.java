// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr.id;

import android.graphics.Bitmap;
import android.graphics.Rect;

import app.idcard.IdCardContent;

/** Read-only view of a recognised ID card. */
public class IdCardInfo {
    private final IdCardContent content;

    public IdCardInfo(IdCardContent content) {
        this.content = content;
    }

    /** 0 both sides, 1 front, 2 back, -1 unknown. */
    public int getSide() {
        return content.side;
    }

    public String getName() {
        return content.name;
    }

    public String getGender() {
        return content.gender;
    }

    public String getNation() {
        return content.nation;
    }

    public String getBirthdayYear() {
        return content.year;
    }

    public String getBirthdayMonth() {
        return content.month;
    }

    public String getBirthdayDay() {
        return content.day;
    }

    public String getAddress() {
        return content.address;
    }

    public String getNumber() {
        return content.idNumber;
    }

    public String getAuthority() {
        return content.authority;
    }

    public String getTimeLimit() {
        return content.timeLimit;
    }

    public Bitmap getFrontImage() {
        return content.getFrontBitmap();
    }

    public Bitmap getBackImage() {
        return content.getBackBitmap();
    }

    public IdCardSource getFrontImageType() {
        return content.frontSource == null ? IdCardSource.UNKNOWN : content.frontSource;
    }

    public IdCardSource getBackImageType() {
        return content.backSource == null ? IdCardSource.UNKNOWN : content.backSource;
    }

    public Rect getNameRect() {
        return content.nameRect;
    }

    public Rect getNumberRect() {
        return content.numberRect;
    }

    /** The recognised content carries no portrait rectangle. */
    public Rect getPhotoRect() {
        return null;
    }
}
