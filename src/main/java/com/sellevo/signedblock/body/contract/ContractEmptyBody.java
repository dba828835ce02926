/*
 * Adds nothing to BaseBody, so an instance carries only the inherited fields.
 */
package com.sellevo.signedblock.body.contract;

import com.sellevo.signedblock.body.BaseBody;

public class ContractEmptyBody extends BaseBody {}
