/*
 * Adds no fields to BaseSignViewData and only gives the file-selection screen its own type.
 */
package com.sellevo.signedblock.view_data;

public class SignSelectFileViewData extends BaseSignViewData{
}
