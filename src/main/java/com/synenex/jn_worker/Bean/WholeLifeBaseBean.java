package com.synenex.jn_worker.Bean;

/**
 * Service-demand survey of one citizen (data2: 2016, data3: 2017 of APPWEBLIFEINFO_LIFEVIEW).
 * It is the same survey record as DisabledPeopleBean, which holds the shared codes (O4-O7, O10,
 * O10B-O10D, O11B, O12B); the codes below are the ones it lacks.
 */
public class WholeLifeBaseBean extends DisabledPeopleBean {
    private String g205;
    private String g36;
    private String o22;
    private String o10A;
    private String o17;
    private String o11A;
    private String o11C;
    private String o12A;
    private String g30A;
    private String g30B;
    private String g38A;
    private String g38B;
    private String o13A;
    private String o13B;

    public String getG205() {
        return g205;
    }

    public String getG36() {
        return g36;
    }

    public String getO22() {
        return o22;
    }

    public String getO10A() {
        return o10A;
    }

    public String getO17() {
        return o17;
    }

    public String getO11A() {
        return o11A;
    }

    public String getO11C() {
        return o11C;
    }

    public String getO12A() {
        return o12A;
    }

    public String getG30A() {
        return g30A;
    }

    public String getG30B() {
        return g30B;
    }

    public String getG38A() {
        return g38A;
    }

    public String getG38B() {
        return g38B;
    }

    public String getO13A() {
        return o13A;
    }

    public String getO13B() {
        return o13B;
    }
}
