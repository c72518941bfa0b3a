package com.github.ralmelia.spider.merge.ui;

final class Chunk {
    final long start;
    final long end;
    private byte[] data;

    public Chunk(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }
}
