package com.norsarix.mvp.bean;

import java.util.List;

/**
 * The main screen's tabs (GET /ahp/v2/navigation), in the order the bar shows them.
 */
public class MainTabEntity extends BaseEntity {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * The tab's title.
         */
        private String name;
        /**
         * Which screen the tab holds: HOME, CLASSIFY, INFORMATION, SHOP or MINE.
         */
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
