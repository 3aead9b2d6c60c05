/*
 * Holds one row of shared-plan detail as three strings: a bucket type, the included value and the
 * child's value.
 */
package com.att.miatt.VO.naranja;

public class ConceptosComparteDetalleVO {

    private String tipoBucket;
    private String valorBucketInlcu;
    private String valorHijoBucket;

    /**
     * This is the only constructor and it takes all three values, so there is no no-argument form.
     * The setters still allow later changes.
     */
    public ConceptosComparteDetalleVO(String tipoBucket, String valorBucketInlcu, String valorHijoBucket)
    {
        this.tipoBucket=tipoBucket;
        this.valorBucketInlcu=valorBucketInlcu;
        this.valorHijoBucket=valorHijoBucket;

    }

    public String getTipoBucket() {
        return tipoBucket;
    }

    public void setTipoBucket(String tipoBucket) {
        this.tipoBucket = tipoBucket;
    }

    public String getValorBucketInlcu() {
        return valorBucketInlcu;
    }

    public void setValorBucketInlcu(String valorBucketInlcu) {
        this.valorBucketInlcu = valorBucketInlcu;
    }

    public String getValorHijoBucket() {
        return valorHijoBucket;
    }

    public void setValorHijoBucket(String valorHijoBucket) {
        this.valorHijoBucket = valorHijoBucket;
    }
}
