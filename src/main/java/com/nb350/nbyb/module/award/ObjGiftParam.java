package com.nb350.nbyb.module.award;

import java.io.Serializable;

/**
 * 实物奖品: what AwardActivity hands to ObjGiftActivity (extra "ObjGiftParam"), the prize and
 * the delivery address it is sent to.
 */
public class ObjGiftParam implements Serializable {

    public String prizeId;
    public String prizeName;
    public String prizeNum;
    public String prizeImg;
    /**
     * True once the prize was claimed (status "2"); the screen then shows the shipping info.
     */
    public boolean received;

    public String addressId;
    public String detailAddress;
    public String receiverName;
    public String receiverPhone;
}
