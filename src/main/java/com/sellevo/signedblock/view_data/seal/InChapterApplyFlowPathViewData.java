/*
 * Holds the mutable state of a seal apply flow: the company id, a fetched result, approval status
 * values and three lists of file paths. It has no methods, so whoever shares an instance reads and
 * writes these fields directly.
 */
package com.sellevo.signedblock.view_data.seal;

import com.sellevo.signedblock.bean.physical_seal_apply_for.PhysicalSealMainListDetailResult;

import java.util.ArrayList;
import java.util.List;

public class InChapterApplyFlowPathViewData {
    public String companyId;
    public boolean isChange;
    public PhysicalSealMainListDetailResult result;
    public String approvalStatusText;
    /**
     * Both ints are set to 0 explicitly, which is the same as the Java default for int.
     */
    public int queryType = 0;
    public int approvalStatus = 0;
    /**
     * The three path lists start empty rather than null, so callers can add to them right away
     * without a null check.
     */
    public List<String> mSelectPdfDocStringList = new ArrayList<>();
    public List<String> mSelectPhotoStringList = new ArrayList<>();
    public List<String> mDelFiles = new ArrayList<>();
    public String approvalId;
}
