/*
 * Describes one financing round: its date, phase, amount, valuation, each value's unit, and the
 * participating investor groups. CompanyFinanceHistoryAdapter reads every field to fill one
 * timeline row. It formats the date, joins each value with its unit, and turns the participants'
 * names into tags.
 */
package com.welrorix.alerts.bean.detail.company;

import java.util.List;

/**
 * @类描述:    融资信息
 */

public class InvestmentBean {
    /**
     * 融资时间
     */
    private String finance_date;
    /**
     * 融资阶段
     */
    private String phase;
    /**
     * Units are kept apart from the values. The adapter appends them, so amount "5000" with unit
     * "万" shows as "金额：5000万".
     */
    private String finance_amount_unit;	// 金额单位
    private String valuation_unit;		// 估值单位

    /**
     * 融资金额
     */
    private String finance_amount;
    /**
     * 估值
     */
    private String valuation;

    /**
     * 投资公司
     */
    private List<InvestGroupBean> participant;

    /**
     * The date is kept as a raw string; the adapter passes it to CommonUtil.getCustomTime with the
     * pattern "yyyy.MM".
     */
    public String getFinance_date() {
        return finance_date;
    }

    public void setFinance_date(String finance_date) {
        this.finance_date = finance_date;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getFinance_amount_unit() {
        return finance_amount_unit;
    }

    public void setFinance_amount_unit(String finance_amount_unit) {
        this.finance_amount_unit = finance_amount_unit;
    }

    public String getValuation_unit() {
        return valuation_unit;
    }

    public void setValuation_unit(String valuation_unit) {
        this.valuation_unit = valuation_unit;
    }

    public String getFinance_amount() {
        return finance_amount;
    }

    public void setFinance_amount(String finance_amount) {
        this.finance_amount = finance_amount;
    }

    public String getValuation() {
        return valuation;
    }

    public void setValuation(String valuation) {
        this.valuation = valuation;
    }

    /**
     * May be null or empty; the adapter treats both as a round with no investors and clears its
     * tag area.
     */
    public List<InvestGroupBean> getParticipant() {
        return participant;
    }

    public void setParticipant(List<InvestGroupBean> participant) {
        this.participant = participant;
    }


}
