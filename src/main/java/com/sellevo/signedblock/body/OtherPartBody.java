/*
 * Adds no fields, so an instance carries only the subVersion inherited from BaseBody.
 */
package com.sellevo.signedblock.body;

public class OtherPartBody extends BaseBody {
}
