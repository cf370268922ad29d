package com.fenrevik.coloring.puzzle;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.fenrevik.coloring.puzzle.game.ColoringBoard;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import media.preview.MovieWriter;

import app.prefs.BitmapSaver;

import timber.log.Timber;

/**
 * 根据游戏进度生成拼图短片
 * <p>
 * 批量创建拼图短片。
 */
public class MovieTask extends AsyncTask<Void, Void, Void> {
    /** 开头和结尾画面用的图像*/
    private Bitmap image = null;
    /** 渲染画布的大小*/
    private int cellSize;
    /** margin 的十分之一*/
    private int spacing;
    /** 渲染画布时，画布边界*/
    private int offset;
    /** 画布大小的 18%*/
    private int margin;
    /** 各格子的颜色*/
    private int[][] grid;
    /** 帧数*/
    private int frameCount;
    /** 回调*/
    private Callback2 listener;
    /** 游戏*/
    private ColoringBoard game;
    /** 动画是否制作*/
    private boolean finished = false;
    /** 剩余格子数*/
    private int remainingCount = 0;
    /** 动画合成是否成功*/
    private boolean concatSucceeded = false;
    /** 工作目录*/
    private File workDir;
    /** 片段视频目录*/
    private File movieDir;
    /** 创建视频的源文件*/
    private File sourceDir;
    /** 动画碎片整理用文件目录*/
    private File sortedDir;
    /** 动画的目标文件目录*/
    private File outputFile;

    /**
     * Without an image the task captures one progress frame. With one, it builds the start and end
     * clips.
     */
    MovieTask(ColoringBoard game, File[] files) {
        this.game = game;
        init2(files);
    }

    MovieTask(ColoringBoard game, File[] files, Bitmap image) {
        this.game = game;
        this.image = image;
        init2(files);
    }

    /**
     * 初始化函数
     *
     * @param files
     *            文件目录放置视频
     */
    private void init2(File[] files) {
        // Total cells divided by 6.5, clamped to 1..16, e.g. 100 cells give 15, 200 give 16, 5
        // give 1.
        this.frameCount = (int) (game.getTotalCells() / 6.5f);
        this.frameCount = Math.min(Math.max(this.frameCount, 1), 16);


        // files needs at least five entries in this order: work dir, clip dir, source frames,
        // sorting dir, output file.
        workDir = files[0];
        movieDir = files[1];
        sourceDir = files[2];
        sortedDir = files[3];
        outputFile = files[4];
        int videoExceeded = game.getVideoExceeded();
        // At five or more, init stops here, so grid stays null and finished stays false.
        if (videoExceeded >= 5) {
            Timber.d("init() exceeded video limit. %d:", videoExceeded);
            // 超过视频数量限制时删除工作目录
            BitmapSaver.deleteDirectory(workDir);
            return;
        }
        //着色配置
        grid = new int[game.getRows()][game.getColumns()];
        // grid is indexed [row][column], while getCell takes (x, y).
        for (int y = 0; y < game.getRows(); y++) {
            for (int x = 0; x < game.getColumns(); x++) {
                grid[y][x] = game.getCell(x, y).getCurrentColor();
            }
        }
        remainingCount = game.getRemainingCells();
        int all = game.getTotalCells();
        int input = all - remainingCount;
        int last = game.getPaintedCount();
        // 保存动画的频率判断
        int freq = (int) (all / (this.frameCount * 6.5f));
        Timber.d("all:%d remain:%d input:%d last:%d freq:%d", all, remainingCount, input, last, freq);

        // More than freq newly painted cells since the saved count, or a complete board, triggers
        // a capture. updatePaintedCount moves the baseline.
        if (input - last > freq || remainingCount <= 0) {
            // 记录上次的输入值
            game.updatePaintedCount();
            // 需要生成动画
            this.finished = true;
        }
    }

    /**
     * 参数设置
     */
    private void computeLayout() {
        // 画布边距为 0 或 8
        offset = game.isDarkBackground() ? 0 : 8;

        // The board must have at least one row or column, or the division below fails.
        int maxDim = Math.max(game.getColumns(), game.getRows());
        // 在 20 - 32 之间取留白最小的大小
        int margin = 512;
        int bestScale = 20;
        // Tries widths 320..512 in steps of 16. It keeps the width whose board, rounded down to a
        // multiple of maxDim, leaves the least margin. Ties keep the smaller width, e.g. width
        // 320, offset 8, 30 cells gives 300 and margin 10.
        for (int scale = 20; scale <= 32; scale++) {
            int w = scale * 16;
            int ww = (w - offset * 2) / maxDim * maxDim;
            int m = (w - ww) / 2;
            if (m < margin) {
                margin = m;
                bestScale = scale;
            }
        }
        cellSize = bestScale * 16;
        if (cellSize <= 0) {
            cellSize = 640 >> 1;
        }
        // E.g. cellSize 320 gives margin 57 and spacing 5.
        this.margin = (int) (cellSize * 0.18f);
        this.spacing = (int) (this.margin * 0.1f);
    }

    /**
     * 画像を合成してカットビデオを書き込む
     */
    private void createMovie() {
        if (game.isFinished()) {
            return;
        }
        File file_start_1 = new File(workDir, "start_answer.png");
        File file_start_0 = new File(workDir, "start_question.png");
        File file_end = new File(workDir, "end_answer.png");
        // Indexes 000 and 999 make the ascending name sort in concatMovie put these clips first
        // and last.
        File tmpFile0 = new File(movieDir, String.format(Locale.JAPAN, "tmp_movie_%03d.mp4", 0));
        File tmpFile1 = new File(movieDir, String.format(Locale.JAPAN, "tmp_movie_%03d.mp4", 999));
        if (tmpFile0.exists() && tmpFile1.exists()) {
            // Both clips exist and the start images are gone, so a previous run finished.
            if (!file_start_1.exists() && !file_start_0.exists()) {
                // 开始和尾部的动画临时文件已生成
                return;
            }
        }
        // 先删除临时文件
        tmpFile0.delete();
        tmpFile1.delete();
        file_start_1.delete();
        file_start_0.delete();

        Bitmap start_img = game.renderSnapshot(cellSize, offset, margin, spacing, image);
        BitmapSaver.saveBitmap(start_img, file_start_1);
        start_img.recycle();

        Bitmap start_empty_img = game.renderBoard(cellSize, offset, null);
        BitmapSaver.saveBitmap(start_empty_img, file_start_0);
        start_empty_img.recycle();

        Bitmap end_img = game.renderSnapshot(cellSize, offset, margin, spacing, image);
        BitmapSaver.saveBitmap(end_img, file_end);
        end_img.recycle();

        long st = System.currentTimeMillis();

        // E.g. frameCount 16 makes the start clip 16 answer frames plus 4 empty-board frames, and
        // the end clip 16 frames.
        int count_start_1 = (int) (frameCount * 1.0f);
        int count_end = (int) (frameCount * 1.0f);
        int count_start_0 = (int) (frameCount * 0.3f);
        File[] files0 = new File[count_start_1 + count_start_0];
        File[] files1 = new File[count_end];

        int index = 0;
        for (int i = 0; i < count_start_1; i++, index++) {
            files0[index] = file_start_1;
        }
        for (int i = 0; i < count_start_0; i++, index++) {
            files0[index] = file_start_0;
        }
        for (int i = 0; i < count_end; i++) {
            files1[i] = file_end;
        }

        int videoExceeded = game.getVideoExceeded();
        // Five is the clip limit. createMovie2 returns -1 on failure, and 5 or more once the limit
        // is reached.
        int count0 = 5 - videoExceeded;
        // 动画制作
        int result0 = MovieWriter.createMovie2(files0, tmpFile0, frameCount, 1000, count0);
        if (result0 == -1) {
            // 制作失败时删除文件
            tmpFile0.delete();
            file_start_1.delete();
            file_start_0.delete();
            file_end.delete();
            return;
        } else if (result0 >= 5) {
            // 数量の制限、终了
            // 删除工作目录
            BitmapSaver.deleteDirectory(workDir);
            game.saveVideoExceededAsync(result0);
            return;
        }
        // The first clip's result lowers the allowance for the second.
        int count1 = 5 - result0;
        int result1 = MovieWriter.createMovie2(files1, tmpFile1, frameCount, 1000, count1);
        if (result1 == -1) {
            // 制作失败时删除文件
            tmpFile1.delete();
            file_start_1.delete();
            file_start_0.delete();
            file_end.delete();
        } else if (result1 >= 5) {
            // 数量的制限、终了
            // 删除工作目录
            BitmapSaver.deleteDirectory(workDir);
            game.saveVideoExceededAsync(result1);
            return;
        }
        // Removing the images lets the check above skip the next run.
        file_start_1.delete();
        file_start_0.delete();
        file_end.delete();
        Timber.d("completed movie creation. - time:%d", System.currentTimeMillis() - st);
    }

    /**
     * 动画目标源的链接转换
     *
     * @param movieCount
     *            剩余格子数
     */
    private void concatMovie(int movieCount) {
        long st = System.currentTimeMillis();
        // 片段视频至少两个
        String[] logFiles = movieDir.list();
        // Needs at least the start and end clips.
        if (logFiles == null || logFiles.length < 2) {
            return;
        }
        // The next clip index is the clip count minus one, e.g. 000 and 999 give tmp_movie_001.
        int movieIndex = logFiles.length - 1;
        File[] files = sourceDir.listFiles();
        if (files == null) {
            return;
        }
        logFiles = sortedDir.list();
        if (logFiles == null) {
            return;
        }
        // Any leftover file in the sorting dir stops this pass. The directory is cleared once a
        // clip is written or fails.
        if (logFiles.length > 0) {
            return;
        }
        for (File srcFile : files) {
            // 复制到整理用目录
            BitmapSaver.copyFile(srcFile, new File(this.sortedDir, srcFile.getName()));
        }
        // 生成临时动画文件
        File tmpMovieFile = new File(this.movieDir, String.format(Locale.JAPAN, "tmp_movie_%03d.mp4", movieIndex));
        int videoCount = 5 - game.getVideoExceeded();
        files = sortedDir.listFiles();
        if (files == null) {
            return;
        }
        // 按名称排序
        Arrays.sort(files, (f1, f2) -> compareNames(f1, f2));
        // 成生成视频帧
        int result = MovieWriter.createMovie2(files, tmpMovieFile, frameCount, 1000, videoCount);
        if (result == -1) {
            // 生成失败时删除临时文件
            tmpMovieFile.delete();
            BitmapSaver.clearDir(sortedDir, false);
            return;
        }
        if (result >= 5) {
            // 超过视频数量限制
            BitmapSaver.deleteDirectory(workDir);
            game.saveVideoExceededAsync(result);
            return;
        }
        BitmapSaver.clearDir(sortedDir, false);
        // The frames of this clip leave the source folder, so the next clip starts after them.
        BitmapSaver.clearDir(sourceDir, false);

        // movieCount is the remaining cell count, so clips are joined only when the board is
        // complete.
        if (movieCount > 0) {
            // 未完成时不合成
            return;
        }
        if (movieDir == null || movieDir.listFiles() == null) {
            return;
        }
        // 视频合成链接文件
        files = movieDir.listFiles();
        if (files == null) {
            return;
        }
        // 在索引的名字顺序排列
        Arrays.sort(files, (f1, f2) -> compareNamesAscending(f1, f2));
        String[] arList = new String[files.length];
        for (int i = 0; i < arList.length; i++) {
            arList[i] = files[i].getPath();
        }
        // Joined into a temporary file first, so the output is replaced only after concatMovies
        // succeeds.
        File saveFile = new File(this.outputFile.getParent(), "tmp_movie.mov");
        // 删除旧的临时文件
        if (saveFile.exists()) {
            saveFile.delete();
        }
        // 连接所有片段视频
        if (MovieWriter.concatMovies(saveFile, arList)) {
            // 生成视频首先删除
            if (outputFile.exists()) {
                outputFile.delete();
            }
            // 删除片段视频目录
            BitmapSaver.deleteDirectory(movieDir);
            // 临时文件复制到输出文件
            BitmapSaver.copyFile(saveFile, outputFile);
            // 临时文件的删除
            saveFile.delete();
            Timber.d("Concat movie succeeded. file:%s", outputFile.getPath());
            // 录像制作成功
            this.concatSucceeded = true;
        }
        Timber.d("completed concat movie. - time:%d", System.currentTimeMillis() - st);

    }

    /**
     * 把文件按名字排序
     *
     * @param f1
     *            排序目标源文件
     * @param f2
     *            排序目标源文件
     * @return 比較結果
     */
    private static int compareNames(File f1, File f2) {
        String name1 = f1.getName();
        String name2 = f2.getName();
        int ret = name1.compareTo(name2);
        return ret;
    }

    /**
     * 把文件按名字升序排列
     *
     * @param f1
     *            排序目标源文件
     * @param f2
     *            排序目标源文件
     * @return 比較結果
     */
    private static int compareNamesAscending(File f1, File f2) {
        String name1 = f1.getName();
        String name2 = f2.getName();
        int ret = name1.compareTo(name2);
        return ret;
    }

    /**
     * 后台视频工作
     *
     * @param voids
     *            视频制作的参数
     * @return 工作结果
     */
    @Override
    protected Void doInBackground(Void... voids) {
        // Layout is computed on first run. cellSize is at least 320 afterwards.
        if (cellSize <= 0) {
            computeLayout();
        }
        if (image != null) {
            createMovie();
        } else {
            // Without a listable source directory no frame is captured.
            if (sourceDir == null
                    || !sourceDir.exists() && !sourceDir.mkdir()
                    || sourceDir.list() == null) {
                return null;
            }
            // 按时间命名源文件
            String srcFileName = String.format(Locale.JAPANESE, "src_%d.png",
                    System.currentTimeMillis());
            File srcFile = new File(sourceDir, srcFileName);
            Bitmap bitmap = game.renderBoard(cellSize, offset, grid);
            BitmapSaver.saveBitmap(bitmap, srcFile);
            bitmap.recycle();

            Timber.d("bitmap for movie created. name:%s length:%d", srcFileName, sourceDir.list().length);
            // Joins once more than frameCount frames exist, or when the board is complete.
            if (sourceDir.list().length > frameCount
                    || remainingCount <= 0) {
                concatMovie(remainingCount);
            }
        }
        return null;
    }

    /**
     * 是否需要生成动画
     *
     * @return 是否需要生成动画
     */
    boolean isFinished() {
        return finished;
    }

    /**
     * 视频后处理：合成成功时通知
     *
     * @param aVoid
     *            未使用
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        // onDone fires only after a successful join, on the main thread as AsyncTask runs
        // onPostExecute.
        if (listener != null && this.concatSucceeded) {
            // 收到完成的通知
            listener.onDone();
        }
    }

    /**
     * 动画制作完成的回调
     */
    public interface Callback2 {
        void onDone();
    }

    /**
     * 动画制作完成的回调函数
     *
     * @param listener
     *            监听器
     */
    void setListener(Callback2 listener) {
        this.listener = listener;
    }

}
