/*
 * Holds a company's financial statements as a list of tables. Each table keeps its name, currency
 * and unit beside a grid of strings, and every value, numbers included, is kept as text. There is
 * no logic here beyond getters and setters.
 */
package com.welrorix.alerts.bean;

import java.util.List;

/**
 * @类描述:    公司-财务数据
 */

public class CompanyFinanceBean {

    /**
     * The list of tables; it is null until set.
     */
    private List<TableBean> items;

    public List<TableBean> getItems() {
        return items;
    }

    public void setItems(List<TableBean> items) {
        this.items = items;
    }

    /**
     * 一张财务表：titles 为行标题，data 每项为一列（第一格为列标题）
     */
    public static class TableBean {

        private String abstractsTitle; // 表名
        private String cur; // 币种
        private String unit; // 单位
        private List<String> titles;
        /**
         * Outer list is columns: a column such as [Q1, 120, 30] holds its heading first and then
         * its cells down the rows.
         */
        private List<List<String>> data;

        public String getAbstractsTitle() {
            return abstractsTitle;
        }

        public void setAbstractsTitle(String abstractsTitle) {
            this.abstractsTitle = abstractsTitle;
        }

        public String getCur() {
            return cur;
        }

        public void setCur(String cur) {
            this.cur = cur;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<String> getTitles() {
            return titles;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }

        public List<List<String>> getData() {
            return data;
        }

        public void setData(List<List<String>> data) {
            this.data = data;
        }
    }
}
