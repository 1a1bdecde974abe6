/*
 * Declares download file operations; those with a trailing continuation complete asynchronously,
 * while getAllDownloadFiles returns its list directly.
 */
package app.dao;

import app.download.DownloadFile;

import java.util.List;

public interface DownloadFileDao {

    Object deleteAll(Se.f_2<? super Oe.v_2> continuation);

    Object deleteDownloadFile(int id, Se.f_2<? super Oe.v_2> continuation);
    List<DownloadFile> getAllDownloadFiles();
    Object insertAll(List<DownloadFile> list, Se.f_2<? super Oe.v_2> continuation);


}
