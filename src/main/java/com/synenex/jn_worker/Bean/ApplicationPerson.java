package com.synenex.jn_worker.Bean;

/**
 * The application an issued instrument belongs to (InstrumentBean.application): the same
 * instrument application record as ToolsApplicationBean (name, applictionTime, ...).
 */
public class ApplicationPerson extends ToolsApplicationBean {
}
