package com.sellevo.signedblock.bean.common;

/** Contract counters for the three directories: to sign, issued, approval. */
public class AllContractCountBean {
    /**
     * Each of the three counters may stay null if the reply leaves it out.
     */
    public ContractCountBean signing;
    public ContractCountBean issuing;
    public ContractCountBean approval;
}
