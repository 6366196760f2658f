package com.telvizo.earray.platform.dao;

/** In this part the host is typed into a plain field. */
class RecoveryDialogTest extends RecoveryDialogChecks {
}
