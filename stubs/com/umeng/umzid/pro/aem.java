// Stand-in for the ad SDK's position request, which no registry serves.
package com.umeng.umzid.pro;

/**
 * An ad position request, made from the position id.
 */
public class aem {

    private final String positionId;

    public aem(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}
