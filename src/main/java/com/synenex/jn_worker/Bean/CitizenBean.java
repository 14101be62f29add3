package com.synenex.jn_worker.Bean;

/**
 * Citizen of the worker's grid (WORKER_GETGRIDCITIZEN): the same citizen record as
 * DisabledPeopleBean (name, gender, citizenId, phoneNo, idtKind, idtLevel), filled by Gson in
 * CitizenBeanListTask.
 */
public class CitizenBean extends DisabledPeopleBean {
}
