/*
 * Plain data holder for pick-list choices: two categories, each a list of options that can nest
 * through children to any depth.
 */
package cn.com.ralrinix.vip;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of a profile field picked from a list (income, job): options, each with a name shown,
 * a value saved, and sub-options.
 */
public class IncomeData {
    /** The job and income choices, as assets/income_data.json gives them. */
    public IncomeCategory job;
    public IncomeCategory income;

    /**
     * The options list starts empty, so a category built in code iterates as zero items rather
     * than null.
     */
    public static class IncomeCategory {
        public List<IncomeOption> options = new ArrayList<IncomeOption>();
    }

    public static class IncomeOption {
        public String name;
        public String value;
        public String id;
        /**
         * Children have the same type, so the options form a tree; a leaf keeps the empty list.
         */
        public List<IncomeOption> children = new ArrayList<IncomeOption>();
    }
}
