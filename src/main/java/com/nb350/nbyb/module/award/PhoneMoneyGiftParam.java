package com.nb350.nbyb.module.award;

import java.io.Serializable;

/**
 * 话费奖品: what AwardActivity hands to PhoneMoneyGiftActivity (extra "PhoneMoneyGiftParam").
 */
public class PhoneMoneyGiftParam implements Serializable {

    public String prizeId;
    /**
     * True once the prize was claimed (status "2").
     */
    public boolean received;
}
