package com.nb350.nbyb.bean.live;

import java.util.List;

/**
 * One guess of a live room, with its options (the screens show two: index 0 and index 1).
 */
public class GuessInfoBean {

    public int uid;// id of the guess content, sent back when joining
    public String title;
    public int status;// 1 open, 2 closed for bets, 3 ended, 4 voided
    public long totalcoin;// coins bet on all options
    public List<GuessOptions> guessOptions;

    public static class GuessOptions {

        public int id;
        public int gtid;
        public String content;
        public long bettotalcoin;// coins bet on this option
        public double rate;
        public int resultFlag;// 1 open for bets, 2 won, 3 lost, 4 voided
    }
}
