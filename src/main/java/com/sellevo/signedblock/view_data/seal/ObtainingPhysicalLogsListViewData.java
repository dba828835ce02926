/*
 * Holds the loaded rows and paging size for a list screen, along with two ids.
 */
package com.sellevo.signedblock.view_data.seal;

import java.util.ArrayList;
import java.util.List;

public class ObtainingPhysicalLogsListViewData {

    public List<String> mDatas = new ArrayList<>();
    /**
     * The page size defaults to 10 items.
     */
    public int mPageSize = 10;

    public String companyId;
    public String contractId;
}
